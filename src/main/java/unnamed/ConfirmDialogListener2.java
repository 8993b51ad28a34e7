/*
 * Dialog callback for an EditorFragment: only the positive button acts, setting the active tool to
 * 1 and then opening the save dialog; other buttons are ignored.
 */
package unnamed;

import android.content.DialogInterface;

public class ConfirmDialogListener2 implements DialogCallback {
    public final EditorFragment dialogOwner;

    public ConfirmDialogListener2(EditorFragment dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which, Object _data) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                EditorFragment.setActiveTool(dialogOwner, 1);
                dialogOwner.showInterstitialAd();
                break;
        }
    }
}
