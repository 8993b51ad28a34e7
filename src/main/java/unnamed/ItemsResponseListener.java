/*
 * Volley success listener that loads advertisement links into an ads fragment. It first stops the
 * loading and refresh indicators, then drops the response if the host activity is gone or the
 * fragment is detached. A non-empty link list replaces three lists by index, rebinds, and
 * refreshes the adapters. An empty or null list leaves the old contents in place.
 */
package unnamed;

import com.android.volley.Response;

public class ItemsResponseListener implements Response.Listener<AdvertiseResponse> {
    public final AdsGamesFragment fragment;

    public ItemsResponseListener(AdsGamesFragment c) {
        fragment = c;
    }

    @Override
    public void onResponse(AdvertiseResponse response) {
        AdsGamesFragment.hideProgressBarFor(fragment);
        AdsGamesFragment.stopRefreshingFor(fragment);
        // The indicators are hidden before this check, so they stop even when the response is
        // discarded.
        if (!ActivityUtils.isActivityAlive(AdsGamesFragment.getHostActivity(fragment)) || !fragment.isAdded()) {
            return;
        }

        // The lists are cleared only when new links arrive, so a response with no links keeps what
        // was shown before.
        if (response.getData() != null && response.getData().getLinkList() != null && response.getData().getLinkList().size() != 0) {
            fragment.advertises.clear();
            fragment.firstFiveItems.clear();
            fragment.otherItems.clear();

            // first five items, next five items, then the rest
            for (int i = 0; i < response.getData().getLinkList().size(); i++) {
                // Indexes 0 to 4 go to advertises, 5 to 9 to firstFiveItems, and the rest to
                // otherItems. For example, 12 links split as 5, 5 and 2.
                if (i < 5) {
                    fragment.advertises.add(response.getData().getLinkList().get(i));
                } else if (i >= 5 && i < 10) {
                    fragment.firstFiveItems.add(response.getData().getLinkList().get(i));
                } else {
                    fragment.otherItems.add(response.getData().getLinkList().get(i));
                }
            }
            fragment.bindAdvertise();

            // Either adapter may not exist yet, so each one is notified only when present.
            if (AdsGamesFragment.getFirstFiveAdapter(fragment) != null) {
                AdsGamesFragment.getFirstFiveAdapter(fragment).notifyDataSetChanged();
            }
            if (AdsGamesFragment.getOtherAdapter(fragment) != null) {
                AdsGamesFragment.getOtherAdapter(fragment).notifyDataSetChanged();
            }
        }

        // The view to show depends only on advertises and firstFiveItems. The size of otherItems
        // plays no part.
        if (fragment.advertises.size() == 0
                && fragment.firstFiveItems.size() == 0) {
            AdsGamesFragment.showEmptyViewFor(fragment);
        } else {
            AdsGamesFragment.showErrorViewFor(fragment);
        }
    }
}
