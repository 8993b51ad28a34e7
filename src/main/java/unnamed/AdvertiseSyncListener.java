/*
 * Handles a Volley response with advertise sync data, and only while the owner's activity is
 * alive. It first stores the server's last sync time. It then deletes each listed advertise id
 * that already has a row under the content provider URI. Next it replaces the owner's in-memory ad
 * list with the returned links, then updates or inserts each item in the database and adds it to
 * the owner's cache. The owner's database helper and DAO are read again at every step, so if
 * either is null the row work is skipped but the list is still replaced.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.talrono.obinhouseads.core.database.providers.ObAdsContentProvider;

import java.util.ArrayList;
import java.util.Iterator;

public class AdvertiseSyncListener implements Response.Listener<AdvertiseResponse> {

    private static final String TAG = "ObAdsSyncAdvertise";

    public final AdsCacheDao owner;

    public AdvertiseSyncListener(AdsCacheDao adsCacheDao) {
        this.owner = adsCacheDao;
    }

    @Override
    public void onResponse(AdvertiseResponse advertiseResponse) {
        if (ActivityUtils.isActivityAlive(AdsCacheDao.getActivity(owner))) {
            if (advertiseResponse == null || advertiseResponse.getData() == null) {
                Log.e(TAG, "Response Getting Null. ");
                return;
            }
            // The sync time is stored before any deletes or inserts, so it moves forward even when
            // the row work below is skipped.
            AppConfig2.getInstance().setAdvertiseLastSync(advertiseResponse.getData().getLastSyncTime());
            // Ids in this list are removed from the database. A listed id that has no row is only
            // logged.
            if (advertiseResponse.getData().getAdvertiseIdList() != null && advertiseResponse.getData().getAdvertiseIdList().size() > 0) {
                Iterator<Integer> it = advertiseResponse.getData().getAdvertiseIdList().iterator();
                while (it.hasNext()) {
                    Integer next = it.next();
                    // The check runs once per id, so with a null helper or DAO every id just logs
                    // an error and nothing is deleted.
                    if (AdsCacheDao.getDatabaseUtils(owner) == null || AdsCacheDao.getAdvertiseDao(owner) == null) {
                        Log.e(TAG, "obAdsDatabaseUtils Or obAdsAdvertiseDAO getting null.");
                    } else if (AdsCacheDao.getDatabaseUtils(owner).rowExists(ObAdsContentProvider.contentUri, null, "adv_id", Long.valueOf((long) next.intValue()))) {
                        Log.e(TAG, next + "Exist !!");
                        AdsCacheDao.getAdvertiseDao(owner).deleteAdvertise(next.intValue());
                    } else {
                        Log.e(TAG, next + "Not Exist !!");
                    }
                }
            }
            if (advertiseResponse.getData().getLinkList() != null && advertiseResponse.getData().getLinkList().size() > 0) {
                Log.i(TAG, "ObAdsAdvertise List :" + advertiseResponse.getData().getLinkList().size());
                // The list is cleared and refilled only when the owner holds one. For example, an
                // owner list [a, b] and links [c] leave [c], and only c is written below.
                if (AdsCacheDao.getAdItems(owner) != null) {
                    AdsCacheDao.getAdItems(owner).clear();
                    AdsCacheDao.getAdItems(owner).addAll(advertiseResponse.getData().getLinkList());
                }
                if (AdsCacheDao.getAdItems(owner) != null) {
                    ArrayList<AdvertiseItem> adItems = AdsCacheDao.getAdItems(owner);
                    Iterator it2 = adItems.iterator();
                    while (it2.hasNext()) {
                        AdvertiseItem advertiseItem = (AdvertiseItem) it2.next();
                        // An item is written and cached only when both the helper and the DAO
                        // exist. Otherwise it stays in the list but never reaches the cache.
                        if (AdsCacheDao.getDatabaseUtils(owner) != null && AdsCacheDao.getAdvertiseDao(owner) != null) {
                            if (AdsCacheDao.getDatabaseUtils(owner).rowExists(ObAdsContentProvider.contentUri, null, "adv_id", Long.valueOf((long) advertiseItem.getAdsId().intValue()))) {
                                AdsCacheDao.getAdvertiseDao(owner).updateAdvertise(advertiseItem);
                            } else {
                                AdsCacheDao.getAdvertiseDao(owner).insertAdvertise(advertiseItem);
                            }
                            // Caching follows the database write, so a cached item always has a
                            // row attempted first.
                            owner.addToCache(advertiseItem);
                        }
                    }
                }
            } else {
                // Reached for both a null link list and an empty one. Stored rows and the
                // in-memory list are left as they were.
                Log.e(TAG, "ObAdsAdvertise Getting Null. ");
            }
        } else {
            // When the activity is gone nothing is stored, not even the sync time.
            Log.e(TAG, "Activity Getting Null. ");
        }
    }
}
