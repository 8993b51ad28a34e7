/*
 * Logs each interstitial ad lifecycle event for its activity. When the ad closes, it asks the
 * activity to load the next interstitial and then to resume its own flow.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

public class InterstitialAdListener5 extends AdListener {
    public final ObCShapeMainActivity activity;

    public InterstitialAdListener5(ObCShapeMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i(ObCShapeMainActivity.getTag(), "mInterstitialAd - onAdLoaded()");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.i(ObCShapeMainActivity.getTag(), "mInterstitialAd - onAdOpened()");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.i(ObCShapeMainActivity.getTag(), "mInterstitialAd - onAdClosed()");
        // Requests the next ad before resuming, so another interstitial is loading again. Each
        // override calls super first, which keeps AdListener's default behaviour.
        ObCShapeMainActivity.loadInterstitialAd(this.activity);
        ObCShapeMainActivity.resumeAfterAd(this.activity);
    }

    @Override
    public void onAdFailedToLoad(int error) {
        super.onAdFailedToLoad(error);
        Log.i(ObCShapeMainActivity.getTag(), "mInterstitialAd - onAdFailedToLoad()");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.i(ObCShapeMainActivity.getTag(), "mInterstitialAd - onAdLeftApplication()");
    }
}
