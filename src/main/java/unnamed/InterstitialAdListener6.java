/*
 * Listens to an interstitial ad for NEWBusinessCardMainActivity. Every event is logged, and
 * closing the ad also starts loading the next interstitial and moves on to editing the card.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.ui.activity.NEWBusinessCardMainActivity;

public class InterstitialAdListener6 extends AdListener {
    public final NEWBusinessCardMainActivity activity;

    public InterstitialAdListener6(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Each override calls super first, keeping the base listener's behavior.
        super.onAdClosed();
        Log.i(NEWBusinessCardMainActivity.TAG, "mInterstitialAd - onAdClosed()");
        // A fresh ad starts loading as soon as one is closed, so the next one is requested right
        // away.
        NEWBusinessCardMainActivity.accessLoadInterstitialAd(this.activity);
        // Navigation to card editing happens only on close; the failure, open, load and leave
        // events only log.
        NEWBusinessCardMainActivity.accessGotoEditCard(this.activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.i(NEWBusinessCardMainActivity.TAG, "mInterstitialAd - onAdFailedToLoad()");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.i(NEWBusinessCardMainActivity.TAG, "mInterstitialAd - onAdLeftApplication()");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i(NEWBusinessCardMainActivity.TAG, "mInterstitialAd - onAdLoaded()");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.i(NEWBusinessCardMainActivity.TAG, "mInterstitialAd - onAdOpened()");
    }
}
