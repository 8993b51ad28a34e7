/*
 * Subclasses build their dialog from a Context, and the framework's Bundle-based onCreateDialog
 * passes them the hosting activity. Every setter name stores into the one dialogListener field,
 * and clicks are forwarded only while it is set. The static helpers attach the dialog through the
 * support FragmentManager, keyed by its class name, and log failures instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/*
 * Base of the app's small dialogs (confirmations and option lists): a DialogFragment whose
 * subclass builds the Dialog, and which hands each button or item click, with the button index
 * and a tag, to the DialogCallback it was given.
 */
public abstract class ConfirmDialog2 extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Null until a setter runs; until then clicks reach nobody.
     */
    public DialogCallback dialogListener;

    public abstract Dialog onCreateDialog(Context context);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return onCreateDialog(getActivity());
    }

    public void setDialogListener(DialogCallback listener) {
        this.dialogListener = listener;
    }

    /**
     * This and the other setters are aliases of setDialogListener; each replaces the single stored
     * listener rather than adding one.
     */
    public void setCallback(DialogCallback listener) {
        setDialogListener(listener);
    }

    public void setConfirmListener(DialogCallback listener) {
        setDialogListener(listener);
    }

    public void setOnDialogClickListener(DialogCallback listener) {
        setDialogListener(listener);
    }

    public void setOnItemClickListener(DialogCallback listener) {
        setDialogListener(listener);
    }

    /**
     * With no listener the click is dropped; the tag is passed on exactly as given.
     */
    public void notifyClick(DialogInterface dialog, int which, Object tag) {
        if (dialogListener != null) {
            dialogListener.onDialogButtonClick(dialog, which, tag);
        }
    }

    public static void showDialog(ConfirmDialog2 dialog, Activity activity) {
        try {
            // A plain Activity that is not a FragmentActivity, or one already finishing, shows
            // nothing and reports nothing.
            if (dialog != null && activity instanceof FragmentActivity && ActivityUtils.isActivityAlive(activity)) {
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), dialog.getClass().getName());
            }
        } catch (Throwable e) {
            // Any failure from show, such as the FragmentManager's IllegalStateException after
            // state is saved, ends here as a log line only.
            Log.e("ConfirmDialog2", "showDialog: " + e.getMessage());
        }
    }

    public static void show(ConfirmDialog2 dialog, Activity activity) {
        showDialog(dialog, activity);
    }
}
