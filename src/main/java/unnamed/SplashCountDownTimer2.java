/*
 * Splash-screen countdown that acts only while the activity reports a connection. Each tick shows
 * the remaining whole seconds. On finish it shows 0, marks the splash as skipped and proceeds.
 */
package unnamed;

import android.os.CountDownTimer;

import com.bg.covermaker.R;
import com.ui.activity.SplashActivity;

public class SplashCountDownTimer2 extends CountDownTimer {

    public final SplashActivity activity;

    public SplashCountDownTimer2(SplashActivity splashActivity, long j, long j2) {
        super(j, j2);
        activity = splashActivity;
    }

    @Override
    public void onFinish() {
        if (SplashActivity.isConnected(activity)) {
            SplashActivity.getCountDownView(activity).setText(String.format(activity.getString(R.string.text_int), 0));
            // skipped is set before proceeding, and every tick resets it to false.
            activity.skipped = true;
            SplashActivity.proceedFor(activity);
        }
    }

    @Override
    public void onTick(long j) {
        if (SplashActivity.isConnected(activity)) {
            activity.skipped = false;
            // j / 1000 is integer division of the remaining milliseconds, so 2500 ms shows 2.
            SplashActivity.getCountDownView(activity).setText(String.format(activity.getString(R.string.text_int), j / 1000));
        }
    }
}
