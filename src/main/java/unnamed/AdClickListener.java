/*
 * Handles a click on one ad cell in a pager. It reads the ad at cellPosition from the owning
 * adapter's item list, opens that ad's URL in the adapter's activity and reports the click to the
 * ads manager.
 */
package unnamed;

import android.view.View;

public class AdClickListener implements View.OnClickListener {

    public final AdsPagerAdapter owner;
    public final int cellPosition;

    public AdClickListener(AdsPagerAdapter adsPagerAdapter, int cellPosition) {
        owner = adsPagerAdapter;
        this.cellPosition = cellPosition;
    }

    @Override
    public void onClick(View v) {
        // A null id would throw at intValue() below, and a URL of length 0 or 1 is skipped. In
        // either case the click does nothing.
        if ((AdsPagerAdapter.getItems(owner).get(cellPosition)).getAdsId() != null && (AdsPagerAdapter.getItems(owner).get(cellPosition)).getUrl() != null && (AdsPagerAdapter.getItems(owner).get(cellPosition)).getUrl().length() > 1) {
            ActivityUtils.openUrl(AdsPagerAdapter.getActivity(owner), (AdsPagerAdapter.getItems(owner).get(cellPosition)).getUrl());
            AdsManager2.getInstance().trackAppInstall((AdsPagerAdapter.getItems(owner).get(cellPosition)).getAdsId().intValue(), 1, true);
        }
    }
}
