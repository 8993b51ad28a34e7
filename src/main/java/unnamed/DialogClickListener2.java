/*
 * Routes a dialog button choice for PermissionFragment: id 0 starts the camera path and id 1 the
 * gallery path.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogClickListener2 implements DialogCallback {
    public final PermissionFragment owner;

    public DialogClickListener2(PermissionFragment permissionFragment) {
        owner = permissionFragment;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int id, Object extra) {
        // Ids other than 0 and 1 fall through with no action.
        switch (id) {
            case 0:
                PermissionFragment.runCamera(owner);
                break;
            case 1:
                PermissionFragment.runGallery(owner);
                break;
        }
    }
}
