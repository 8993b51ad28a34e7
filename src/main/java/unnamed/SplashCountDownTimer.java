package unnamed;

import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ui.activity.SplashActivity;

public class SplashCountDownTimer extends CountDownTimer {

    public final TextView textView;
    public final ProgressBar progressBar;
    public final SplashActivity activity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval between {@link #onTick(long)} callbacks.
     */
    public SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval, ProgressBar progressBar, TextView splashTv) {
        super(millisInFuture, countDownInterval);
        this.progressBar = progressBar;
        this.textView = splashTv;
        this.activity  = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (SplashActivity.isConnected(activity)) {
            activity.skipped = false;
            int progress = 5 - (int) millisUntilFinished / 1000;
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onFinish() {
        if (SplashActivity.isConnected(activity)) {
            textView.setText("Let's Go...");
            activity.skipped = true;
            SplashActivity.checkPurchaseFor(activity);
        }
    }
}
