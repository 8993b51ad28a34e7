/*
 * Cancels whichever dialog it is attached to, for any button pressed; the held fragment plays no
 * part in the click.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelClickListener2 implements DialogInterface.OnClickListener {

    public final PermissionFragment owner;

    public CancelClickListener2(final PermissionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
