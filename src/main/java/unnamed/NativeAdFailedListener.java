/*
 * Logs native ad load results under one tag: failures log their integer code, and successes log
 * after the base handler runs.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class NativeAdFailedListener extends AdListener {
    public final FontAdvertiseHandler advertiseHandler;

    public NativeAdFailedListener(FontAdvertiseHandler advertiseHandler) {
        super();
        this.advertiseHandler = advertiseHandler;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("ObFontAdvertiseHandler", "UnifiedNativeAdView onAdFailedToLoad():" + i);
        // An extra line is logged only when the code equals AdRequest.ERROR_CODE_NETWORK_ERROR.
        if (i == AdRequest.ERROR_CODE_NETWORK_ERROR) {
            Log.i("ObFontAdvertiseHandler", "UnifiedNativeAdView onAdFailedToLoad()-> ERROR_CODE_NETWORK_ERROR");
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i("ObFontAdvertiseHandler", "UnifiedNativeAdView onAdLoaded()");
    }
}
