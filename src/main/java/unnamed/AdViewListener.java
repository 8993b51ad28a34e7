/*
 * Handles load and lifecycle callbacks for one banner AdView on behalf of an AdvertiseHandler.
 * Every callback calls the superclass and logs under the "AdvertiseHandler" tag. A successful load
 * also decides whether the view is shown and handed to the owner for animation or hidden, based on
 * the session's ad-free flag and a global switch.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdViewListener extends AdListener {
    public final AdView adView;
    public final AdvertiseHandler owner;
    public AdViewListener(final AdvertiseHandler advertiseHandler, final AdView adView) {
        this.owner = advertiseHandler;
        this.adView = adView;
    }
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.i("AdvertiseHandler", "onAdClosed()");
    }
    @Override
    public void onAdFailedToLoad(final int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Only four error codes are named; any other code matches no case and is not logged.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                Log.i("AdvertiseHandler", "onAdFailedToLoad()-> ERROR_CODE_INTERNAL_ERROR");
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                Log.i("AdvertiseHandler", "onAdFailedToLoad()-> ERROR_CODE_INVALID_REQUEST");
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                Log.i("AdvertiseHandler", "onAdFailedToLoad()-> ERROR_CODE_NETWORK_ERROR");
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                Log.i("AdvertiseHandler", "onAdFailedToLoad()-> ERROR_CODE_NO_FILL");
                break;
        }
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
        // The ad is shown only when the user is not ad-free and ads are not globally disabled, so
        // a late load can never bring an ad back past either flag.
        if (!SessionManager.getInstance().isAdFree() && !AppConstants.ADS_DISABLED) {
            this.adView.setVisibility(View.VISIBLE);
            // The owner animates the view only after it has been made visible.
            this.owner.animateAdView(this.adView);
            // Returning here keeps the shown view from falling through to the GONE line below.
            return;
        }
        this.adView.setVisibility(View.GONE);
    }
    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.i("AdvertiseHandler", "onAdOpened()");
    }
}
