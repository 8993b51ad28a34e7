/*
 * Volley success handler for the sample list sync. Only while the activity is alive, it keeps the
 * returned samples that filterNewItems lets through, appends them to the owner's sample list and
 * downloads images. Each null or empty stage is logged and stops processing.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

public class SampleListResponseListener implements Response.Listener<SampleListResponse> {
    public final SyncOwner owner;

    public SampleListResponseListener(SyncOwner owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void onResponse(SampleListResponse response) {

        /* Activity contain check */
        if (ActivityUtils.isActivityAlive(SyncOwner.getActivity(owner))) {
            if (response != null && response.getData() != null) {
                if (response.getData().getData() != null) {
                    if (response.getData().getData().size() > 0) {
                        Log.i("Sync", "Sample List :" + response.getData().getData().size());
                        // The owner decides which returned samples are new.
                        ArrayList<SampleItem> sampleItems = SyncOwner.filterNewItems(owner, response.getData().getData());

                        /* Add New Files */
                        if (SyncOwner.getSampleList(owner) != null && sampleItems.size() > 0) {
                            SyncOwner.getSampleList(owner).addAll(sampleItems);

                            /* Start Download */
                            for (SampleItem item : SyncOwner.getSampleList(owner)) {
                                SyncOwner.downloadImage(owner, item.getSampleImage());
                            }
                        }

                    } else {
                        Log.e("Sync", "Sample List size getting 0");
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
