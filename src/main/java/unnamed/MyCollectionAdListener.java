/*
 * Logs each interstitial ad event for SavedDraftFragment. When the ad closes, it loads the next
 * interstitial and moves on to the edit screen.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class MyCollectionAdListener extends AdListener {
    public final SavedDraftFragment collectionFragment;

    public MyCollectionAdListener(SavedDraftFragment collectionFragment) {
        this.collectionFragment = collectionFragment;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.i("MyCollectionFragment", "mInterstitialAd - onAdClosed()");
        // A shown interstitial cannot be shown again, so a new one is requested before navigating.
        // That way the next edit has an ad ready. A failed load only logs and does not navigate.
        collectionFragment.loadInterstitialAd();
        collectionFragment.gotoEditScreen();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.i("MyCollectionFragment", "mInterstitialAd - onAdFailedToLoad()");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.i("MyCollectionFragment", "mInterstitialAd - onAdLeftApplication()");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i("MyCollectionFragment", "mInterstitialAd - onAdLoaded()");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.i("MyCollectionFragment", "mInterstitialAd - onAdOpened()");
    }
}
