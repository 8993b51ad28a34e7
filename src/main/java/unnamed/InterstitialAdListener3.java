/*
 * Reacts to the editor's interstitial ad: once the ad is closed it has the editor fragment load
 * the next interstitial and then hide its controls and save, while a failed load is only logged.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class InterstitialAdListener3 extends AdListener {
    public final EditorFragment fragment;

    public InterstitialAdListener3(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.i("NEWEditorFragment", "mInterstitialAd - onAdClosed()");
        EditorFragment.callLoadInterstitialAd(this.fragment);
        EditorFragment.callHideControlsAndSave(this.fragment);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.i("NEWEditorFragment", "mInterstitialAd - onAdFailedToLoad()");
    }
}
