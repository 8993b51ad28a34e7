/*
 * Receives banner ad lifecycle callbacks for one AdView and mostly logs them under the
 * "AdvertiseHandler" tag. When an ad loads, an app preference and a config flag decide whether the
 * banner is hidden, or shown and handed to the AdManager for animation. Load failures are logged
 * by error code, and unknown codes are ignored.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdViewListener2 extends AdListener {
    public final AdManager adHandler;
    public final AdView adView;

    public AdViewListener2(AdManager advertiseHandler, AdView adView) {
        this.adHandler = advertiseHandler;
        this.adView = adView;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.i("AdvertiseHandler", "onAdClosed()");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // The nested checks log a named message for the internal, invalid-request, network and
        // no-fill codes. Any other code returns without logging, and only the no-fill case falls
        // through to the log after the if chain.
        if (i != AdRequest.ERROR_CODE_INTERNAL_ERROR) {
            if (i != AdRequest.ERROR_CODE_INVALID_REQUEST) {
                if (i == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    Log.i("AdvertiseHandler", "onAdFailedToLoad()-> ERROR_CODE_NETWORK_ERROR");
                    return;
                } else if (i != AdRequest.ERROR_CODE_NO_FILL) {
                    return;
                }
            } else {
                Log.i("AdvertiseHandler", "onAdFailedToLoad()-> ERROR_CODE_INVALID_REQUEST");
                return;
            }
        } else {
            Log.i("AdvertiseHandler", "onAdFailedToLoad()-> ERROR_CODE_INTERNAL_ERROR");
            return;
        }
        Log.i("AdvertiseHandler", "onAdFailedToLoad()-> ERROR_CODE_NO_FILL");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.i("AdvertiseHandler", "onAdLeftApplication()");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i("AdvertiseHandler", "onAdLoaded()");
        // Either flag wins over the loaded ad. The view is set to GONE so it takes no layout
        // space, and the animation is skipped.
        if (AppPreferences.getInstance().isEnabled() || AppConfig.disableAds) {
            this.adView.setVisibility(View.GONE);
            return;
        }
        this.adView.setVisibility(View.VISIBLE);
        this.adHandler.animateAdView(this.adView);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.i("AdvertiseHandler", "onAdOpened()");
    }
}
