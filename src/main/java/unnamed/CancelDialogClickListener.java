/*
 * Dialog button handler that cancels the dialog and then notifies the activity through its static
 * hook, so the activity reacts after the dialog is gone.
 */
package unnamed;

import android.content.DialogInterface;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final ObCShapeMainActivity activity;

    public CancelDialogClickListener(ObCShapeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        ObCShapeMainActivity.onDialogCancelled(activity);
    }
}
