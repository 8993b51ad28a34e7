/*
 * Dialog button listener that cancels its dialog whatever button index it receives, keeping the
 * given PickBackgroundFragment in a field.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final PickBackgroundFragment owner;

    public DialogCancelListener(PickBackgroundFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
