/*
 * When run, sets the exit-pending flag of the stored NEWBusinessCardMainActivity back to false
 * through the activity's static setExitPending method.
 */
package unnamed;

import com.ui.activity.NEWBusinessCardMainActivity;

public class BusinessCardDelayRunnable implements Runnable {
    public final NEWBusinessCardMainActivity activity;

    public BusinessCardDelayRunnable(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NEWBusinessCardMainActivity.setExitPending(activity, false);
    }
}
