/*
 * Writes an advert's logo-cache values into the ads content provider, matching the row by the
 * advert's id, and then notifies observers of that content URI. It runs as a Runnable, and any
 * error is printed and swallowed.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.talrono.obinhouseads.core.database.providers.ObAdsContentProvider;

public class LogoCacheUpdateRunnable implements Runnable {

    public final AdsRepository owner;
    public final AdvertiseItem advert;

    public LogoCacheUpdateRunnable(AdsRepository advertiseLogoDAO, AdvertiseItem advertiseItem) {
        this.owner = advertiseLogoDAO;
        this.advert = advertiseItem;
    }

    @Override
    public void run() {
        try{
            Uri dblocation = ObAdsContentProvider.contentUri;
            // Without a resolver or a provider URI, nothing is updated and no change is broadcast.
            if(owner.resolver != null && dblocation != null) {
                // adv_id is matched against the id turned into a string; updatedRows is only
                // logged, so zero matches still leads to the change notification.
                int updatedRows = this.owner.resolver.update(dblocation, owner.toLogoCacheUpdateValues(advert), "adv_id =?", new String[] {String.valueOf(advert.getAdsId())});
                Log.e("ObAdsAdvertiseDAO","Update IsLogoCache Tag @ row - "+updatedRows);
                owner.resolver.notifyChange(ObAdsContentProvider.contentUri, null);
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
    }
}
