/*
 * Glide target that runs once a banner image has loaded: it marks the banner item as cached with
 * flag 1 and asks the owner's database helper to store that flag asynchronously.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class BannerCacheTarget extends SimpleTarget<Drawable> {
    public final AdvertiseItem banner;
    public final AdsCacheDao owner;

    public BannerCacheTarget(AdsCacheDao owner, AdvertiseItem banner) {
        this.owner = owner;
        this.banner = banner;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Log.i("SyncAdvertise", "Cache Banner Successfully.");
        try {
            banner.setIsBannerCache(1);
            // Skips the update when the owner has no helper; any throwable is printed, not
            // rethrown to Glide.
            if (AdsCacheDao.getDatabaseHelper(owner) != null)
                AdsCacheDao.getDatabaseHelper(owner).updateBannerCacheAsync(banner);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
