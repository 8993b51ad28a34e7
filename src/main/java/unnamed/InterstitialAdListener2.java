/*
 * AdMob listener for a BackgroundOptFragment's interstitial ad. Every callback logs its event.
 * Closing the ad also loads the next interstitial and then opens the sticker picker, so the picker
 * appears once the user dismisses the ad.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class InterstitialAdListener2 extends AdListener {

    // Reference of the outer class
    public final BackgroundOptFragment fragment;

    /**
     * Constructor to initialize the outer class
     */
    public InterstitialAdListener2(final BackgroundOptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.i("BackgroundOptFragment", "mInterstitialAd - onAdClosed()");

        // The next ad is requested before the picker opens, so one can be ready for the next time.
        fragment.loadInterstitialAd();
        fragment.openStickerPicker();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // A load failure only logs; the picker is not opened from here.
        super.onAdFailedToLoad(i);
        Log.i("BackgroundOptFragment", "mInterstitialAd - onAdFailedToLoad()");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.i("BackgroundOptFragment", "mInterstitialAd - onAdLeftApplication()");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i("BackgroundOptFragment", "mInterstitialAd - onAdLoaded()");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.i("BackgroundOptFragment", "mInterstitialAd - onAdOpened()");
    }
}
