/*
 * Dialog button handler that closes the dialog and then opens the app's settings screen through
 * the eraser fragment.
 */
package unnamed;

import android.content.DialogInterface;

public class SettingsClickListener implements DialogInterface.OnClickListener {
    public final EraserFragment owner;

    public SettingsClickListener(EraserFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        EraserFragment.openAppSettingsFor(owner);
    }
}
