/*
 * Reacts to banner ad events for one AdView by logging each event under a shared tag. On load it
 * decides whether the banner is shown and animated or hidden, using the isFree flag from
 * AppDataManager.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerAdListener extends AdListener {
    public final FontAdvertiseHandler handler;
    public final AdView adView;

    public BannerAdListener(FontAdvertiseHandler handler, AdView adView) {
        this.handler = handler;
        this.adView = adView;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.i("ObFontAdvertiseHandler", "onAdClosed()");
    }


    /**
     * Only the four listed request error codes get a log line; any other code falls through the
     * switch silently.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                Log.i("ObFontAdvertiseHandler", "onAdFailedToLoad()-> ERROR_CODE_INTERNAL_ERROR");
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                Log.i("ObFontAdvertiseHandler", "onAdFailedToLoad()-> ERROR_CODE_INVALID_REQUEST");
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                Log.i("ObFontAdvertiseHandler", "onAdFailedToLoad()-> ERROR_CODE_NETWORK_ERROR");
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                Log.i("ObFontAdvertiseHandler", "onAdFailedToLoad()-> ERROR_CODE_NO_FILL");
                break;
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.i("ObFontAdvertiseHandler", "onAdLeftApplication()");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i("ObFontAdvertiseHandler", "onAdLoaded()");
        // The banner is made visible and passed to the handler for animation only when isFree()
        // returns false; when it returns true the loaded banner is set to GONE, so it takes no
        // layout space.
        if (!AppDataManager.getInstance().isFree()) {
            adView.setVisibility(View.VISIBLE);
            handler.animateAdView(adView);
        } else
            adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.i("ObFontAdvertiseHandler", "onAdOpened()");
    }

}
