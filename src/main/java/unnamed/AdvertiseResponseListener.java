package unnamed;

import com.android.volley.Response;

public class AdvertiseResponseListener implements Response.Listener<AdvertiseResponse2> {
    public final AdvertiseFragment owner;

    public AdvertiseResponseListener(AdvertiseFragment modelAdapterDelegate1) {

        this.owner = modelAdapterDelegate1;
    }

    @Override
    public void onResponse(AdvertiseResponse2 modelAdapterDelegate2) {
        AdvertiseFragment.callHideProgressBar(this.owner);
        AdvertiseFragment.callHideRefreshing(this.owner);
        if (NetworkUtils.isValidActivity(AdvertiseFragment.getActivity(this.owner)) && this.owner.isAdded()) {
            this.owner.firstFiveList.clear();
            this.owner.otherItemsList.clear();
            if (!(modelAdapterDelegate2 == null || modelAdapterDelegate2.getData() == null || modelAdapterDelegate2.getData().getAdvertiseList() == null || modelAdapterDelegate2.getData().getAdvertiseList().size() <= 0)) {
                for (int i = 0; i < modelAdapterDelegate2.getData().getAdvertiseList().size(); i++) {
                    if (i < 5) {
                        this.owner.firstFiveList.add(modelAdapterDelegate2.getData().getAdvertiseList().get(i));
                    } else {
                        this.owner.otherItemsList.add(modelAdapterDelegate2.getData().getAdvertiseList().get(i));
                    }
                }
            }
            if (this.owner.firstFiveList.size() == 0) {
                AdvertiseFragment.callUpdateEmptyView(this.owner);
            } else {
                AdvertiseFragment.callUpdateErrorView(this.owner);
            }
            if (!(AdvertiseFragment.getAdsList(this.owner) == null || AdvertiseFragment.getAdsList(this.owner).size() != 0)) {
                AdvertiseFragment.callGetAllAdvertise(this.owner);
            }
            if (this.owner.firstFiveList.size() > 0 && AdvertiseFragment.getFirstFiveAdapter(this.owner) != null) {
                AdvertiseFragment.getFirstFiveAdapter(this.owner).notifyDataSetChanged();
            }
            if (this.owner.otherItemsList.size() > 0 && AdvertiseFragment.getOtherItemsAdapter(this.owner) != null) {
                AdvertiseFragment.getOtherItemsAdapter(this.owner).notifyDataSetChanged();
            }
        }
    }
}
