/*
 * Starts NEWBusinessCardMainActivity from the given SplashActivity, then finishes the splash so it
 * leaves the back stack.
 */
package unnamed;

import android.content.Intent;

import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;

public class SplashNavigationRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashNavigationRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, NEWBusinessCardMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
