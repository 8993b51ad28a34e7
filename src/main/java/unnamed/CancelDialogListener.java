package unnamed;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    // to maintain ref of the outer class
    public final EditorFragment owner;

    //constructor to initialize the outer class
    public CancelDialogListener(EditorFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        EditorFragment.cancelEditing(owner);
    }
}
