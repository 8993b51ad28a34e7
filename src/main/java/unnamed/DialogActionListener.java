/*
 * Dialog button callback bound to a design fragment. Its onDialogButtonClick ignores the dialog,
 * the selected index and the type, and takes no action.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogActionListener implements DialogCallback {

    public final MyDesignFragment owner;

    public DialogActionListener(MyDesignFragment myDesignFragment) {
        owner = myDesignFragment;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int selectedIndex, Object type) {

    }
}
