package unnamed;

import android.content.DialogInterface;

public class DialogActionListener implements DialogCallback {

    public final MyDesignFragment owner;

    public DialogActionListener(MyDesignFragment myDesignFragment) {
        owner = myDesignFragment;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int selectedIndex, Object type) {

    }
}
