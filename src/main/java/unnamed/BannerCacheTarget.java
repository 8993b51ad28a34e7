package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

public class BannerCacheTarget extends ImageTarget<Drawable> {
    public final AppInfo2 banner;
    public final AdvertiseSync owner;

    public BannerCacheTarget(AdvertiseSync owner, AppInfo2 banner) {
        this.owner = owner;
        this.banner = banner;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Log.i("SyncAdvertise", "Cache Banner Successfully.");
        try {
            banner.setIsBannerCache(1);
            if (AdvertiseSync.getStore(owner) != null)
                AdvertiseSync.getStore(owner).update(banner);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
