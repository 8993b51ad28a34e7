/*
 * Relays interstitial ad callbacks to the AdManager's adHandlerListener, passing 2 with each one,
 * and logs each callback under "AdvertiseHandler". A close also asks the manager for a new
 * interstitial before notifying. Every relay checks the listener for null first, so with no
 * listener the events are only logged.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class InterstitialAdListener7 extends AdListener {
    public final AdManager owner;
    public InterstitialAdListener7(AdManager adManager) {

        this.owner = adManager;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        // A new request is made on every close, even when no listener is set, so the next
        // interstitial starts loading as soon as this one closes.
        this.owner.requestNewInterstitial();
        Log.i("AdvertiseHandler", "mInterstitialAd Closed");
        if (owner.adHandlerListener != null) {
            owner.adHandlerListener.onAdClosed(2);
        }
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load triggers no new request here; in this class, only a close does.
        super.onAdFailedToLoad(errorCode);
        Log.e("AdvertiseHandler", "mInterstitialAd Failed to Load");
        if (owner.adHandlerListener != null) {
            owner.adHandlerListener.onAdFailedToLoad(2);
        }
    }
    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.i("AdvertiseHandler", "mInterstitialAd Left Application");
        if (owner.adHandlerListener != null) {
            owner.adHandlerListener.onAdLeftApplication(2);
        }
    }
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i("AdvertiseHandler", "mInterstitialAd Loaded");
        if (owner.adHandlerListener != null) {
            owner.adHandlerListener.onAdLoaded(2);
        }
    }
    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.i("AdvertiseHandler", "mInterstitialAd Opened");
        if (owner.adHandlerListener != null) {
            owner.adHandlerListener.onAdOpened(2);
        }
    }
}
