/*
 * Turns each interstitial event into a log line and a call on the owner's AdHandlerListener. That
 * listener may be null and is checked on every event. The owner is held as a field, so each event
 * reaches whatever listener the handler has at that moment, not one captured at construction.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Listener AdvertiseHandler puts on its interstitial once shown: on close it requests the next one;
 * each event is passed on to the handler's AdHandlerListener with ad type 2 (interstitial).
 */
public class FullscreenAdListener extends AdListener {
    public final AdvertiseHandler owner;

    public FullscreenAdListener(AdvertiseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The next interstitial is requested before the handler's listener is told of the close.
        this.owner.requestNewInterstitial();
        Log.i("AdvertiseHandler", "mInterstitialAd Closed");
        if (owner.adHandlerListener != null) {
            owner.adHandlerListener.onAdClosed(2);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("AdvertiseHandler", "mInterstitialAd Failed to Load");
        if (owner.adHandlerListener != null) {
            owner.adHandlerListener.onAdFailedToLoad(2);
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Log.i("AdvertiseHandler", "mInterstitialAd Clicked");
        if (owner.adHandlerListener != null) {
            owner.adHandlerListener.onAdClicked(2);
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
