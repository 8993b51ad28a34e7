package unnamed;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Native-ad listener of AdvertiseHandler.refreshAd: keeps the loaded ad like UnifiedAdLoadedListener
 * and, when no native ad had been kept before (so refreshAd showed none), shows it in the ad layout.
 */
public class LayoutAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final AdvertiseHandler adHandler;
    public final FrameLayout adLayout;
    public final int nativeAdType;
    public final boolean shouldAnimate;

    public LayoutAdLoadedListener(AdvertiseHandler adHandler, FrameLayout adLayout, int nativeAdType, boolean shouldAnimate) {
        this.adHandler = adHandler;
        this.adLayout = adLayout;
        this.nativeAdType = nativeAdType;
        this.shouldAnimate = shouldAnimate;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        boolean noneShown = adHandler.listUnifiedNativeAds.isEmpty();
        new UnifiedAdLoadedListener(adHandler).onUnifiedNativeAdLoaded(unifiedNativeAd);
        if (noneShown && ActivityUtils.isActivityAlive(adHandler.context)) {
            adHandler.displayNativeAd(adLayout, unifiedNativeAd, nativeAdType, shouldAnimate);
        }
    }
}
