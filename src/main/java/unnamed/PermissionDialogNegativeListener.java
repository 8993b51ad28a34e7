package unnamed;

import android.content.DialogInterface;

import com.ui.activity.EditActivity;

public class PermissionDialogNegativeListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public PermissionDialogNegativeListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
