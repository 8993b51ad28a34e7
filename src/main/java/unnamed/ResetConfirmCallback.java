/*
 * Dialog callback for the eraser tool reset. Only the positive button forwards a reset click to
 * the fragment's tool listener, and only if one is set. Other buttons do nothing.
 */
package unnamed;

import android.content.DialogInterface;

public class ResetConfirmCallback implements DialogCallback {

    public final EraserToolFragment fragment;

    public ResetConfirmCallback(EraserToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which, Object data) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (EraserToolFragment.getToolListener(fragment) != null)
                EraserToolFragment.getToolListener(fragment).onResetClick();
        }
    }

}
