package unnamed;

import android.view.View;

/**
 * This is the on inHouse item click class
 */
public class AdClickListener3 implements View.OnClickListener {

    /**
     * The inHouse AD Adapter
     */
    public final InHouseAdAdapter host;

    /**
     * The inHouse AD Item
     */
    public final AdvertiseItem adItem;

    /**
     * Instantiates a new on inHouse item click
     *
     * @param adapter the AD Adapter
     * @param item the AD Item
     */
    public AdClickListener3(InHouseAdAdapter adapter, AdvertiseItem item) {
        this.host = adapter;
        this.adItem = item;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        if (this.adItem.getAdsId() != null && this.adItem.getUrl() != null && this.adItem.getUrl().length() > 0) {
            ActivityUtils.openUrl(InHouseAdAdapter.getActivity(this.host), this.adItem.getUrl());
            AdsManager2.getInstance().trackAppInstall(this.adItem.getAdsId(), 2, false);
        }
    }
}
