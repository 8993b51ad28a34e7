/*
 * Logs each interstitial ad event for MyArtFragment. Only closing the ad moves on, by opening the
 * editor on the fragment's current imagePath.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class MyArtAdListener extends AdListener {
    public final MyArtFragment artFragment;

    public MyArtAdListener(MyArtFragment artFragment) {
        this.artFragment = artFragment;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.i("MyArtFragment", "mInterstitialAd - onAdClosed()");

        // Reads imagePath at close time, so the path set before the ad was shown is the one
        // opened. A failed load only logs, and the editor is not opened from here.
        artFragment.openEditor(artFragment.imagePath);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.i("MyArtFragment", "mInterstitialAd - onAdFailedToLoad()");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.i("MyArtFragment", "mInterstitialAd - onAdLeftApplication()");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i("MyArtFragment", "mInterstitialAd - onAdLoaded()");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.i("MyArtFragment", "mInterstitialAd - onAdOpened()");
    }
}
