/*
 * Forwards every click on the dialog, whichever button was pressed, to
 * ActivityActions.handleDialogClick with the held activity; the dialog and owner are not passed
 * on.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final DialogHost owner;

    public DialogClickListener(DialogHost owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityActions.handleDialogClick(this.activity);
    }
}
