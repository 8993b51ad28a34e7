package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Keeps each native ad AdvertiseHandler loads in its listUnifiedNativeAds: an ad with the same
 * assets as a kept one replaces it (the old one is destroyed), a new one is appended; the index of
 * the replaced/added ad goes to recentlyUpdated so refreshAd shows it next.
 */
public class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final AdvertiseHandler adHandler;

    public UnifiedAdLoadedListener(AdvertiseHandler adHandler) {
        this.adHandler = adHandler;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (adHandler.listUnifiedNativeAds.isEmpty()) {
            Log.i("AdvertiseHandler", " First Native Ad Added.");
            adHandler.listUnifiedNativeAds.add(unifiedNativeAd);
            return;
        }
        for (int i = 0; i < adHandler.listUnifiedNativeAds.size(); i++) {
            UnifiedNativeAd oldAd = adHandler.listUnifiedNativeAds.get(i);
            if (TextUtils.equals(oldAd.getHeadline(), unifiedNativeAd.getHeadline())
                    && TextUtils.equals(oldAd.getBody(), unifiedNativeAd.getBody())
                    && TextUtils.equals(oldAd.getCallToAction(), unifiedNativeAd.getCallToAction())
                    && adHandler.isSameStarRating(oldAd, unifiedNativeAd)
                    && adHandler.isSamePrice(oldAd, unifiedNativeAd)
                    && adHandler.isSameAdvertiser(oldAd, unifiedNativeAd)
                    && adHandler.isSameStore(oldAd, unifiedNativeAd)) {
                Log.e("AdvertiseHandler", "UnifiedNativeAd Already Exist in List: ");
                adHandler.destroyAd(oldAd);
                adHandler.listUnifiedNativeAds.set(i, unifiedNativeAd);
                if (!adHandler.recentlyUpdated.contains(i)) {
                    adHandler.recentlyUpdated.add(i);
                }
                return;
            }
        }
        Log.e("AdvertiseHandler", "UnifiedNativeAd Add in List ");
        adHandler.listUnifiedNativeAds.add(unifiedNativeAd);
        adHandler.recentlyUpdated.add(adHandler.listUnifiedNativeAds.size() - 1);
    }
}
