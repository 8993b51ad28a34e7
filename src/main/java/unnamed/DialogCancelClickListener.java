/*
 * Dialog button handler that first cancels the dialog and then calls
 * PickBackgroundFragment.openAppSettingsAction with the captured fragment.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogCancelClickListener implements DialogInterface.OnClickListener {
	public final PickBackgroundFragment fragment;

	public DialogCancelClickListener(PickBackgroundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		PickBackgroundFragment.openAppSettingsAction(fragment);
	}
}
