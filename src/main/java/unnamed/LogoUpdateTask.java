/*
 * Runnable that writes the logo cache values of one advertise row through the DAO's content
 * resolver. It matches the row by the advertise's link id in adv_id, logs how many rows changed
 * and notifies the advertise URI.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.core.database.providers.BusinessCardContentProvider;

/**
 * Writes an advertise row's logo cache flag (AdvertiseDao.updateCacheLogo) on a background thread
 * and notifies the observers of the advertise table.
 */
public class LogoUpdateTask implements Runnable {

    public final AdvertiseDao dao;
    public final AppInfo2 advertise;

    public LogoUpdateTask(AdvertiseDao dao, AppInfo2 advertise) {
        this.dao = dao;
        this.advertise = advertise;
    }

    @Override
    public void run() {
        try {
            Uri uri = BusinessCardContentProvider.ADVERTISE_CONTENT_URI;
            // All work is skipped when the DAO has no resolver.
            if (AdvertiseDao.getResolver(dao) != null && uri != null) {
                // The count is whatever the provider reports, and it is 0 when no row has that
                // adv_id.
                int updated = AdvertiseDao.getResolver(dao).update(uri, AdvertiseDao.accessLogoValues(dao, advertise), "adv_id =?", new String[]{String.valueOf(advertise.getLinkId())});
                Log.i("AdvertiseDAO", "Update IsLogoCache @ row - " + updated);
                AdvertiseDao.getResolver(dao).notifyChange(uri, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
