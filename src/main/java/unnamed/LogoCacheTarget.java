package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * This is the on resource cache class
 */
public class LogoCacheTarget extends SimpleTarget<Drawable> {

    /**
     * The Resource Cache Manager
     */
    public final AdsCacheDao adsManager;

    /**
     * The Resource Item
     */
    public final AdvertiseItem adsItem;

    /**
     * Instantiates a new on resource cache
     *
     * @param manager the Resource Cache Manager
     * @param item the Resource Item
     */
    public LogoCacheTarget(AdsCacheDao manager, AdvertiseItem item) {
        this.adsManager = manager;
        this.adsItem = item;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        Log.i("ObAdsSyncAdvertise", "Cache Logo Successfully.");
        try {
            this.adsItem.setIsLogoCache(1);
            if (AdsCacheDao.getDatabaseHelper(this.adsManager) != null) {
                AdsCacheDao.getDatabaseHelper(this.adsManager).updateLogoCacheAsync(this.adsItem);
            }
        } catch (Throwable iex) {
            iex.printStackTrace();
        }
    }
}
