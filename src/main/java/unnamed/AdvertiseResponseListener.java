/*
 * Handles a successful advertise-list response for AdvertiseFragment. It hides the loading
 * indicators first. Then, only while the fragment is still added to a live activity, it rebuilds
 * the fragment's two lists from the results: the first five items go into firstFiveList and the
 * rest into otherItemsList. It then picks the empty or error view, requests the full ad list when
 * the fragment's ad list exists but is empty, and refreshes each adapter whose list has data.
 */
package unnamed;

import com.android.volley.Response;

public class AdvertiseResponseListener implements Response.Listener<AdvertiseResponse2> {
    public final AdvertiseFragment owner;

    public AdvertiseResponseListener(AdvertiseFragment modelAdapterDelegate1) {

        this.owner = modelAdapterDelegate1;
    }

    @Override
    public void onResponse(AdvertiseResponse2 modelAdapterDelegate2) {
        // The indicators are hidden before the liveness check, so they stop even when the result
        // is then dropped.
        AdvertiseFragment.hideProgressBarFor(this.owner);
        AdvertiseFragment.hideRefreshingFor(this.owner);
        if (ActivityUtils.isActivityAlive(AdvertiseFragment.getActivityFor(this.owner)) && this.owner.isAdded()) {
            // Both lists are cleared on every response, so a null or empty result leaves them
            // empty instead of keeping stale items.
            this.owner.firstFiveList.clear();
            this.owner.otherItemsList.clear();
            if (!(modelAdapterDelegate2 == null || modelAdapterDelegate2.getData() == null || modelAdapterDelegate2.getData().getResults() == null || modelAdapterDelegate2.getData().getResults().size() <= 0)) {
                for (int i = 0; i < modelAdapterDelegate2.getData().getResults().size(); i++) {
                    // Example: with 8 results, indexes 0 to 4 go to firstFiveList and indexes 5 to
                    // 7 go to otherItemsList.
                    if (i < 5) {
                        this.owner.firstFiveList.add(modelAdapterDelegate2.getData().getResults().get(i));
                    } else {
                        this.owner.otherItemsList.add(modelAdapterDelegate2.getData().getResults().get(i));
                    }
                }
            }
            // The view state depends only on firstFiveList, which is empty exactly when no results
            // arrived.
            if (this.owner.firstFiveList.size() == 0) {
                AdvertiseFragment.updateEmptyViewFor(this.owner);
            } else {
                AdvertiseFragment.updateErrorViewFor(this.owner);
            }
            // Loads all ads only when the list exists and has size 0; a null list skips the load.
            if (!(AdvertiseFragment.getAdsListFor(this.owner) == null || AdvertiseFragment.getAdsListFor(this.owner).size() != 0)) {
                AdvertiseFragment.loadAllAdvertiseFor(this.owner);
            }
            if (this.owner.firstFiveList.size() > 0 && AdvertiseFragment.getFirstFiveAdapterFor(this.owner) != null) {
                AdvertiseFragment.getFirstFiveAdapterFor(this.owner).notifyDataSetChanged();
            }
            if (this.owner.otherItemsList.size() > 0 && AdvertiseFragment.getOtherItemsAdapterFor(this.owner) != null) {
                AdvertiseFragment.getOtherItemsAdapterFor(this.owner).notifyDataSetChanged();
            }
        }
    }
}
