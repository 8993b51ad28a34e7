/*
 * Dialog callback bound to an EditActivity whose button handler does nothing, so every button
 * click is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.ui.activity.EditActivity;

public class EditActivityDialogListener implements DialogCallback {
    public final EditActivity activity;

    public EditActivityDialogListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which, Object identifier) {

    }


}
