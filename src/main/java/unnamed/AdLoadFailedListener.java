/*
 * Logs the outcome of an ad load under the "AdvertiseHandler" tag, sending every failure code to
 * the error log.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdLoadFailedListener extends AdListener {
    public final AdvertiseHandler handler;

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int i) {
        Log.e("AdvertiseHandler", "UnifiedNativeAdView onAdFailedToLoad():" + i);
        // Only the network-error code adds a second, info-level line; each other failure code is
        // logged once, at error level, on the line above.
        if (i != AdRequest.ERROR_CODE_INTERNAL_ERROR && i != AdRequest.ERROR_CODE_INVALID_REQUEST && i == AdRequest.ERROR_CODE_NETWORK_ERROR) {
            Log.i("AdvertiseHandler", "UnifiedNativeAdView onAdFailedToLoad()-> ERROR_CODE_NETWORK_ERROR");
        }
    }

    public AdLoadFailedListener(AdvertiseHandler advertiseHandler) {
        this.handler = advertiseHandler;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        // The superclass handler runs before the success message is logged.
        super.onAdLoaded();
        Log.i("AdvertiseHandler", "UnifiedNativeAdView onAdLoaded()");
    }
}
