/*
 * Dialog button handler that cancels whichever dialog delivered the click, whatever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public final EraserFragment owner;

    public CancelClickListener(final EraserFragment eraserFragment) {
        this.owner = eraserFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling, unlike dismissing, also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
