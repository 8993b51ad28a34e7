/*
 * Handles a sync reply. While the host activity is alive, it deletes each local row whose json_id
 * is in the reply's JSON id list, then calls continueSync(2) on the owner. Ids with no matching
 * row, and missing database helpers, are only logged.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.core.database.providers.BusinessCardContentProvider;

public class SyncResponseListener implements Response.Listener<SyncDataResponse> {
    public final SyncOwner fragment;

    public SyncResponseListener(SyncOwner fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(SyncDataResponse response) {
        Log.i("Sync", "Data:" + response.getData());
        if (ActivityUtils.isActivityAlive(SyncOwner.getHostActivity(fragment))) {
            if (response.getData() != null) {
                if (response.getData() != null && response.getData().getJsonIdList() != null && response.getData().getJsonIdList().size() > 0) {
                    Log.i("Sync", "Delete Json Id List :" + response.getData().getJsonIdList().size());
                    for (Integer jsonId : response.getData().getJsonIdList()) {
                        if (SyncOwner.getDatabaseUtils(fragment) != null && SyncOwner.getSampleDao(fragment) != null) {
                            // Existence is checked through the content provider URI before the DAO
                            // deletes the row; the int id is widened to Long for the query, so 42
                            // becomes 42L.
                            if (SyncOwner.getDatabaseUtils(fragment).rowExists(BusinessCardContentProvider.CONTENT_URI, null, "json_id", Long.valueOf(jsonId.intValue()))) {
                                Log.e("Sync", jsonId + "Exist !!");
                                SyncOwner.getSampleDao(fragment).deleteByJsonId(jsonId);
                            } else {
                                Log.e("Sync", jsonId + "Not Exist !!");
                            }
                        } else {
                            Log.e("Sync", "databaseUtils Or sampleDAO getting null.");
                        }
                    }
                } else {
                    Log.e("Sync", "Delete Json Id not Found.");
                }
            }
            // continueSync runs whether or not the reply had data or ids, but not when the
            // activity is gone, so the sync stops there.
            fragment.continueSync(2);
        }
    }
}
