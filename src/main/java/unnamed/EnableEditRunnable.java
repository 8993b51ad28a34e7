/*
 * Deferred task that re-enables the EditActivity's edit button. It does nothing if the activity
 * check fails or the button is null.
 */
package unnamed;

import com.ui.activity.EditActivity;

public class EnableEditRunnable implements Runnable {
    public final EditActivity activity;

    public EnableEditRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both checks must pass before the button is touched, so a run that arrives late does not
        // call setEnabled on a null view.
        if (EditActivity.isActivityValidFor(activity) && EditActivity.getEditButton(activity) != null) {
            EditActivity.getEditButton(activity).setEnabled(true);
        }
    }

}
