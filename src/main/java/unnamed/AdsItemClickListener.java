/*
 * Opens an ad's link and records the click when a pager page is tapped. Each page gets its own
 * instance, bound to the adapter and the page's fixed position, and the adapter's item list is
 * read again on every tap.
 */
package unnamed;

import android.view.View;

/**
 * The page index is fixed at construction, so it must still match the item's place in the
 * adapter's list when the tap arrives.
 */
public class AdsItemClickListener implements View.OnClickListener {
    public final AdsPagerAdapter owner;
    public final int position;

    public AdsItemClickListener(AdsPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (AdsPagerAdapter.getItems(owner) != null) {
            // An empty list does nothing, so get(position) is only reached when there is at least
            // one item.
            if (AdsPagerAdapter.getItems(owner) != null && AdsPagerAdapter.getItems(owner).size() == 0) {
            } else {
                if (AdsPagerAdapter.getItems(owner).get(position) != null) {
                    // The item needs an ad id and a URL longer than one character: a URL of "x" is
                    // ignored. The link is opened first and the click is then reported with the ad
                    // id, 1 and true.
                    if (AdsPagerAdapter.getItems(owner).get(position).getAdsId() != null && AdsPagerAdapter.getItems(owner).get(position).getUrl() != null && AdsPagerAdapter.getItems(owner).get(position).getUrl().length() > 1) {
                        ActivityUtils.openUrl(AdsPagerAdapter.getActivity(owner), AdsPagerAdapter.getItems(owner).get(position).getUrl());
                        AdsManager2.getInstance().trackAppInstall(AdsPagerAdapter.getItems(owner).get(position).getAdsId(), 1, true);
                    }
                }
            }
        }
    }
}
