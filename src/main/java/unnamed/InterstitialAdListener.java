/*
 * AdMob listener for the interstitial shown from BusinessCardMainActivity. Every callback logs
 * under the activity's TAG after calling the superclass method, and only onAdClosed does more than
 * log.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.ui.activity.BusinessCardMainActivity;

public class InterstitialAdListener extends AdListener {
    public final BusinessCardMainActivity activity;
    public InterstitialAdListener(BusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i(BusinessCardMainActivity.TAG, "mInterstitialAd - onAdLoaded()");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.i(BusinessCardMainActivity.TAG, "mInterstitialAd - onAdFailedToLoad()");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.i(BusinessCardMainActivity.TAG, "mInterstitialAd - onAdOpened()");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.i(BusinessCardMainActivity.TAG, "mInterstitialAd - onAdLeftApplication()");
    }

    @Override
    public void onAdClosed() {
        // When the ad closes, the activity first loads a new interstitial and then continues to
        // the card editor. This is the only place where ad events affect the app's flow.
        super.onAdClosed();
        Log.i(BusinessCardMainActivity.TAG, "mInterstitialAd - onAdClosed()");
        activity.loadInterstitialAd();
        activity.openEditCard();
    }

}
