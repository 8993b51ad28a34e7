/*
 * Handles one page of a paged sample sync for a single catalog. Each page's items are added to the
 * owner's shared sample list. While the server reports another page, it increments the page number
 * and requests again. On the last page it saves every collected item, starts downloading each
 * item's image, resets the page number to 1 and records the catalog's last sync time. It then
 * moves the catalog index forward and requests again, which carries the sync on to the next
 * catalog. The owner's page number, catalog index and sample list are shared state that each
 * response changes in turn.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.core.database.providers.BusinessCardContentProvider;

import java.util.ArrayList;

public class SampleSyncListener implements Response.Listener<SampleListResponse> {
    public final SyncOwner owner;

    public final int catalogId;

    public SampleSyncListener(SyncOwner owner, int catalogId) {
        this.owner = owner;
        this.catalogId = catalogId;
    }

    @Override
    public void onResponse(SampleListResponse response) {
        // If the activity is gone, the method only logs, so no further page or catalog is
        // requested and the sync chain stops here.
        if (ActivityUtils.isActivityAlive(SyncOwner.getActivity(owner))) {
            if (response != null && response.getData() != null) {

                if (response.getData().getData() != null) {
                    // An empty page still reaches the next-page check below, so paging continues
                    // even when this page returned no items.
                    if (response.getData().getData().size() > 0) {
                        Log.i("Sync", "Sample List :" + response.getData().getData().size());
                        if (SyncOwner.getSampleList(owner) != null) {
                            SyncOwner.getSampleList(owner).addAll(response.getData().getData());
                        }
                    } else {
                        Log.e("Sync", "Sample List size getting 0");
                    }


                    if (response.getData().getIsNextPage() != null && response.getData().getIsNextPage()) {
                        Log.e("Sync", "Next Page Available");
                        SyncOwner.setPageNo(owner, SyncOwner.getPageNo(owner) + 1);
                        Log.i("Sync", "Call Next Page No. : " + SyncOwner.getPageNo(owner));
                        SyncOwner.requestSampleSync(owner);
                    } else {
                        Log.e("Sync", "Next Page Not Available.");
                        if (SyncOwner.getSampleList(owner) != null) {
                            // The list holds the items from every page of this catalog, so each
                            // item gets catalogId before it is saved.
                            for (SampleItem item : (ArrayList<SampleItem>) SyncOwner.getSampleList(owner)) {
                                item.setCatalogId(catalogId);
                                if (SyncOwner.getDatabase(owner) != null && SyncOwner.getSampleDao(owner) != null) {
                                    // The row is looked up by json_id, so a repeated sync updates
                                    // the existing row instead of inserting a duplicate.
                                    boolean isExits = SyncOwner.getDatabase(owner).rowExists(BusinessCardContentProvider.c, null, "json_id", Long.valueOf(item.getJsonId().intValue()));
                                    if (isExits) {
                                        SyncOwner.getSampleDao(owner).update(item);
                                    } else {
                                        SyncOwner.getSampleDao(owner).insert(item);
                                    }
                                    SyncOwner.downloadSampleImage(owner, item.getSampleImage(), item.getJsonId().intValue());
                                }
                            }
                        }

                        Log.e("Sync", "Catalog " + catalogId + " Sample Sync Completed.");

                        // The page number is reset before the next catalog's request, so that
                        // catalog starts from page 1.
                        SyncOwner.setPageNo(owner, 1);
                        if (SyncOwner.getPrefs(owner).existsCatalog(Integer.valueOf(catalogId))) {
                            // A null or empty last sync time is stored as "0".
                            SyncOwner.getPrefs(owner).updateSyncStatus(Integer.valueOf(catalogId), response.getData().getLastSyncTime() != null && response.getData().getLastSyncTime().length() != 0 ? response.getData().getLastSyncTime() : "0");
                        } else {
                            SyncOwner.getPrefs(owner).addSyncStatus(
                                    response.getData().getLastSyncTime() != null && response.getData().getLastSyncTime().length() != 0 ? response.getData().getLastSyncTime() : "0",
                                    Integer.valueOf(catalogId),
                                    SyncOwner.getCatalogs(owner).size() > SyncOwner.getCatalogIndex(owner) ? ((Catalog) SyncOwner.getCatalogs(owner).get(SyncOwner.getCatalogIndex(owner))).getName() : "");
                        }

                        SyncOwner.setCatalogIndex(owner, SyncOwner.getCatalogIndex(owner) + 1);
                        SyncOwner.requestSampleSync(owner);
                    }
                } else {
                    Log.e("Sync", "Data Getting Null. ");
                }
            } else {
                Log.e("Sync", "Response Getting Null. ");
            }
        } else {
            Log.e("Sync", "Activity Getting Null. ");
        }
    }
}
