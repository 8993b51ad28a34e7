/*
 * Base for dialog fragments whose subclasses build their Dialog in createDialog. The fragment path
 * reaches it through onCreateDialog with the host activity, while showDialog builds and shows it
 * directly against any Context. Button presses are forwarded, with extra data, to an optional
 * DialogCallback2.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	public static void showDialog(BaseDialogFragment df,Context context) {

		// Runs onCreate(null) by hand before building, because this path shows the dialog without
		// a FragmentManager driving the fragment lifecycle.
		df.onCreate(null);
		Dialog dialog=df.createDialog(context);
		dialog.show();
	}

	public DialogCallback2 listener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return createDialog(getActivity());
	}
	public abstract Dialog createDialog(Context context);

	public void setListener(DialogCallback2 listener){

		this.listener = listener;
	}

	public void dispatchClick(DialogInterface dialog, int which,Object additionalInfo){
		// With no listener set, the click is dropped silently.
		if(listener != null){
			listener.onClick(dialog,which,additionalInfo);
		}
	}
}
