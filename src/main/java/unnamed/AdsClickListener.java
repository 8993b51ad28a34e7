/*
 * Handles a tap on an advertised item by opening its link in the host activity and then recording
 * the click with the ads manager.
 */
package unnamed;

public class AdsClickListener implements ItemClickCallback {
    public final AdsGamesFragment owner;

    public AdsClickListener(AdsGamesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemSelected(AdvertiseItem advertiseItem) {
        // Needs an ad id for the tracking call and a link longer than one character; otherwise the
        // tap does nothing.
        if (advertiseItem.getAdsId() != null && advertiseItem.getUrl() != null && advertiseItem.getUrl().length() > 1) {
            ActivityUtils.openUrl(AdsGamesFragment.getHostActivity(owner), advertiseItem.getUrl());
            AdsManager2.getInstance().trackAppInstall(advertiseItem.getAdsId().intValue(), 7, true);
        }
    }
}
