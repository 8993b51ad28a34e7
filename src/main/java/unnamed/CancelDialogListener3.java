/*
 * Dialog button listener that cancels the dialog whichever button index arrives. Cancelling lets
 * the dialog's own cancel listener, if one is set, run as well.
 */
package unnamed;

import android.content.DialogInterface;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

/**
 * Alert View Dialog Cancel Listener
 */
public class CancelDialogListener3 implements DialogInterface.OnClickListener {

    public final ObCShapeMainActivity activity;

    public CancelDialogListener3(ObCShapeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
