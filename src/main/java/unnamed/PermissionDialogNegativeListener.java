/*
 * Dialog button listener that cancels its dialog on any press, storing the activity passed to its
 * constructor in a field.
 */
package unnamed;

import android.content.DialogInterface;

import com.ui.activity.EditActivity;

public class PermissionDialogNegativeListener implements DialogInterface.OnClickListener {
    public final android.app.Activity activity;

    public PermissionDialogNegativeListener(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
