/*
 * Runnable that writes an ad's banner-cache values into the ads content provider row whose adv_id
 * matches the item, then notifies observers of the provider URI so they reload.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.talrono.obinhouseads.core.database.providers.ObAdsContentProvider;

public class BannerCacheUpdater implements Runnable {
    public final AdsRepository dao;
    public final AdvertiseItem adsItem;

    public BannerCacheUpdater(AdsRepository dao, AdvertiseItem adsItem) {
        this.dao = dao;
        this.adsItem = adsItem;
    }

    @Override
    public void run() {
        // Any failure from the resolver or the value builder is printed and swallowed, so run
        // never throws.
        try {
            Uri adsUri = ObAdsContentProvider.contentUri;
            // When the resolver or the provider URI is null, the update is skipped with no log.
            if (AdsRepository.getResolver(dao) != null && adsUri != null) {
                int updated = AdsRepository.getResolver(dao).update(adsUri, AdsRepository.getBannerCacheValues(dao, adsItem), "adv_id =?", new String[]{String.valueOf(adsItem.getAdsId())});
                Log.e("ObAdsAdvertiseDAO", "Update IsBannerCache Tag @ row - " + updated);
                AdsRepository.getResolver(dao).notifyChange(ObAdsContentProvider.contentUri, null);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
