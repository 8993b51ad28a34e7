/*
 * Every callback logs the event and forwards it, with ad type 2, only when the owner's
 * adHandlerListener is set at that moment. onAdLoaded is forwarded as onAdImpression(2).
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Listener FontAdvertiseHandler puts on its interstitial once shown: on close it requests the next
 * one; each event is passed on to the handler's AdHandlerListener with ad type 2 (interstitial).
 */
public class FontInterstitialAdListener extends AdListener {
    public final FontAdvertiseHandler owner;

    public FontInterstitialAdListener(FontAdvertiseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // A new interstitial is requested before the listener hears of the close, so the next load
        // has already started when the listener reacts.
        this.owner.requestNewInterstitial();
        Log.i("ObFontAdvertiseHandler", "mInterstitialAd Closed");
        // Read from the owner on every event, so the listener can be set or cleared at any time,
        // and a null one just skips the forward.
        if (owner.adHandlerListener != null) {
            owner.adHandlerListener.onAdClosed(2);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("ObFontAdvertiseHandler", "mInterstitialAd Failed to Load");
        if (owner.adHandlerListener != null) {
            owner.adHandlerListener.onAdFailedToLoad(2);
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Log.i("ObFontAdvertiseHandler", "mInterstitialAd Clicked");
        if (owner.adHandlerListener != null) {
            owner.adHandlerListener.onAdClicked(2);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i("ObFontAdvertiseHandler", "mInterstitialAd Loaded");
        if (owner.adHandlerListener != null) {
            owner.adHandlerListener.onAdImpression(2);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.i("ObFontAdvertiseHandler", "mInterstitialAd Opened");
        if (owner.adHandlerListener != null) {
            owner.adHandlerListener.onAdOpened(2);
        }
    }
}
