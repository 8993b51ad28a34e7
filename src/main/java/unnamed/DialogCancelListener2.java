/*
 * Dialog button handler that cancels the dialog and then asks the permission fragment to open the
 * app settings screen.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogCancelListener2 implements DialogInterface.OnClickListener {
    public final PermissionFragment host;

    public DialogCancelListener2(PermissionFragment l) {
        host = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled first, so it is already dismissed when the settings screen is
        // launched.
        dialog.cancel();
        PermissionFragment.runAppSettings(host);
    }
}
