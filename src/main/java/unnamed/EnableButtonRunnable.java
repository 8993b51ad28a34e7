/*
 * Runnable that turns the shape activity's action button back on when it runs.
 */
package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

public class EnableButtonRunnable implements Runnable {
    public final ObCShapeMainActivity activity;

    public EnableButtonRunnable(final ObCShapeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Checks that the activity is alive and the button is non-null first, so a run after the
        // activity is gone does nothing.
        if (ActivityUtils.isActivityAlive(this.activity) && ObCShapeMainActivity.getActionButton(this.activity) != null) {
            ObCShapeMainActivity.getActionButton(this.activity).setEnabled(true);
        }
    }
}
