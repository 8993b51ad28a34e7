/*
 * Callback for a dialog button press that passes the dialog, the pressed button id and an untyped
 * tag.
 */
package unnamed;

import android.content.DialogInterface;

public interface DialogCallback {
    void onDialogButtonClick(DialogInterface dialog, int which, Object tag);
}
