/*
 * Adds each newly loaded unified native ad to FontAdvertiseHandler's list, replacing an ad that
 * matches an existing one instead of duplicating it. Two ads match when headline, body and call to
 * action are equal and the handler's star rating, price, advertiser and store checks all agree. A
 * replaced ad is destroyed, and its index, or the index of a newly appended ad, is added to the
 * handler's recentlyUpdated list. The very first ad is appended without any index being recorded.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final FontAdvertiseHandler adHandler;
    
    public NativeAdLoadedListener(FontAdvertiseHandler adHandler) {
        this.adHandler = adHandler;
    }
    
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        
        // An empty list takes the first-ad branch, which skips the match scan.
        if (this.adHandler.listUnifiedNativeAds != null && !this.adHandler.listUnifiedNativeAds.isEmpty()) {
            Log.i("ObFontAdvertiseHandler", " Add in to array");
            boolean isContains = false;
            //check add UnifiedNativeAd in to array
            for (int i = 0; i < this.adHandler.listUnifiedNativeAds.size(); i++) {
                // Headline, body and call to action are compared with equals on the stored ad, so
                // those values must be non-null there; the other four fields go through the
                // handler's comparison helpers.
                if (this.adHandler.listUnifiedNativeAds.get(i).getHeadline().equals(unifiedNativeAd.getHeadline())
                        && adHandler.listUnifiedNativeAds.get(i).getBody().equals(unifiedNativeAd.getBody())
                        && adHandler.listUnifiedNativeAds.get(i).getCallToAction().equals(unifiedNativeAd.getCallToAction())
                        && adHandler.isSameStarRating(adHandler.listUnifiedNativeAds.get(i), unifiedNativeAd)
                        && adHandler.isSamePrice(adHandler.listUnifiedNativeAds.get(i), unifiedNativeAd)
                        && adHandler.isSameAdvertiser(adHandler.listUnifiedNativeAds.get(i), unifiedNativeAd)
                        && adHandler.isSameStore(adHandler.listUnifiedNativeAds.get(i), unifiedNativeAd)) {
                    Log.e("ObFontAdvertiseHandler", "UnifiedNativeAd Already Exist in List: ");
                    isContains = true;
                    // The old ad is destroyed before its slot is overwritten, so the slot never
                    // keeps a destroyed ad.
                    this.adHandler.destroyAd(this.adHandler.listUnifiedNativeAds.get(i));
                    this.adHandler.listUnifiedNativeAds.set(i, unifiedNativeAd);
                    // An index already recorded is not added again.
                    if (!this.adHandler.recentlyUpdated.contains(i)){
                        if (this.adHandler.listUnifiedNativeAds != null && this.adHandler.listUnifiedNativeAds.size() > 0) {
                            this.adHandler.recentlyUpdated.add(i);
                            Log.i("ObFontAdvertiseHandler", "UnifiedNativeAd recentlyUpdated recently update index : " + this.adHandler.recentlyUpdated.toString());
                        }
                    }
                    // Stops at the first match, so at most one entry is replaced per load.
                    break;
                } else {
                    //item is not in the list
                    Log.i("ObFontAdvertiseHandler", "UnifiedNativeAd Not Exist in List: ");
                }
            }
            // Example: with three stored ads and no match, the ad is appended at index 3 and 3 is
            // recorded.
            if (!isContains) {
                Log.e("ObFontAdvertiseHandler", "UnifiedNativeAd Add in List ");
                this.adHandler.listUnifiedNativeAds.add(unifiedNativeAd);
                if (this.adHandler.listUnifiedNativeAds != null && this.adHandler.listUnifiedNativeAds.size() > 0) {
                    this.adHandler.recentlyUpdated.add(this.adHandler.listUnifiedNativeAds.size() - 1);
                    Log.i("ObFontAdvertiseHandler", "UnifiedNativeAd recentlyUpdated recently update index : " + this.adHandler.recentlyUpdated.toString());
                }
            }
        } else {
            //first UnifiedNativeAd
            Log.i("ObFontAdvertiseHandler", " First Native Ad Added.");
            // No index is recorded for this first ad, unlike the append path above.
            this.adHandler.listUnifiedNativeAds.add(unifiedNativeAd);
        }
        
    }
}
