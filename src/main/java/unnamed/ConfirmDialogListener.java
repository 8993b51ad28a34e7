/*
 * Routes a dialog button press to the editor fragment: 0 calls invokeHideEditor, 1 calls
 * invokeShowPicker.
 */
package unnamed;

import android.content.DialogInterface;

public class ConfirmDialogListener implements DialogCallback {
    public final EditorFragment listener;

    public ConfirmDialogListener(EditorFragment fragment) {
        listener = fragment;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which, Object tag) {
        // Any which value other than 0 or 1 falls through and does nothing.
        switch (which) {
            case 0:
                EditorFragment.invokeHideEditor(listener);
                break;
            case 1:
                EditorFragment.invokeShowPicker(listener);
                break;
        }

    }
}
