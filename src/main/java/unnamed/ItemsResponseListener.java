package unnamed;

import com.android.volley.Response;

public class ItemsResponseListener implements Response.Listener<ItemsResponse> {
    public final AdsGamesFragment fragment;

    public ItemsResponseListener(AdsGamesFragment c) {
        fragment = c;
    }

    @Override
    public void onResponse(ItemsResponse response) {
        AdsGamesFragment.hideProgress(fragment);
        AdsGamesFragment.hideRefreshing(fragment);
        if (!NetworkUtils.isNetworkAvailable(AdsGamesFragment.getHostActivity(fragment)) || !fragment.isAdded()) {
            return;
        }

        if (response.getData() != null && response.getData().getItems() != null && response.getData().getItems().size() != 0) {
            fragment.firstItems.clear();
            fragment.secondItems.clear();
            fragment.moreItems.clear();

            // first five items, next five items, then the rest
            for (int i = 0; i < response.getData().getItems().size(); i++) {
                if (i < 5) {
                    fragment.firstItems.add(response.getData().getItems().get(i));
                } else if (i >= 5 && i < 10) {
                    fragment.secondItems.add(response.getData().getItems().get(i));
                } else {
                    fragment.moreItems.add(response.getData().getItems().get(i));
                }
            }
            fragment.bindAdvertise();

            if (AdsGamesFragment.getFirstAdapter(fragment) != null) {
                AdsGamesFragment.getFirstAdapter(fragment).notifyDataSetChanged();
            }
            if (AdsGamesFragment.getSecondAdapter(fragment) != null) {
                AdsGamesFragment.getSecondAdapter(fragment).notifyDataSetChanged();
            }
        }

        if (fragment.firstItems.size() == 0
                && fragment.secondItems.size() == 0) {
            AdsGamesFragment.showEmptyView(fragment);
        } else {
            AdsGamesFragment.hideEmptyView(fragment);
        }
    }
}
