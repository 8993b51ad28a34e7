/*
 * Volley success callback of the "Apps" ad page. It first stops the fragment's progress and
 * refresh indicators, then drops the answer when the host activity is gone or the fragment is
 * detached. Otherwise it splits a non-empty link list by index into three lists held on the
 * fragment and refreshes the adapters that exist. Because the lists live on the fragment, a new
 * answer replaces what the page showed before.
 */
package unnamed;

import com.android.volley.Response;

/**
 * The "Apps" page's answer from the ad server: the first five apps go to the sliding banner strip,
 * the next five to the horizontal row and the rest to the list below it.
 */
public class AdvertiseSuccessListener implements Response.Listener<AdvertiseResponse> {

    public final AdsAppsFragment fragment;

    public AdvertiseSuccessListener(AdsAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(AdvertiseResponse response) {
        // The indicators are stopped before the liveness check, so they also end when the answer
        // is dropped.
        AdsAppsFragment.hideProgressOf(fragment);
        AdsAppsFragment.stopRefreshingOf(fragment);
        if (!ActivityUtils.isActivityAlive(AdsAppsFragment.getActivityOf(fragment)) || !fragment.isAdded()) {
            return;
        }

        if (response != null && response.getData() != null && response.getData().getLinkList() != null && response.getData().getLinkList().size() != 0) {
            // The lists are cleared only when the new list has items, so an empty or null answer
            // keeps the previous lists.
            fragment.advertiseList.clear();
            fragment.firstFiveItems.clear();
            fragment.otherItems.clear();

            for (int i = 0; i < response.getData().getLinkList().size(); i++) {
                // For 12 links, indices 0–4 go to advertiseList, 5–9 to firstFiveItems and 10–11
                // to otherItems.
                if (i < 5) {
                    fragment.advertiseList.add(response.getData().getLinkList().get(i));
                } else if (i < 10) {
                    fragment.firstFiveItems.add(response.getData().getLinkList().get(i));
                } else {
                    fragment.otherItems.add(response.getData().getLinkList().get(i));
                }
            }
            fragment.showAdvertiseList();

            if (AdsAppsFragment.getFirstAdapterOf(fragment) != null) {
                AdsAppsFragment.getFirstAdapterOf(fragment).notifyDataSetChanged();
            }
            if (AdsAppsFragment.getOtherAdapterOf(fragment) != null) {
                AdsAppsFragment.getOtherAdapterOf(fragment).notifyDataSetChanged();
            }
        }

        // Only the first two lists decide which view is shown; otherItems takes no part in this
        // check.
        if (fragment.advertiseList.size() == 0 && fragment.firstFiveItems.size() == 0) {
            AdsAppsFragment.updateEmptyViewOf(fragment);
        } else {
            AdsAppsFragment.showErrorViewOf(fragment);
        }
    }
}
