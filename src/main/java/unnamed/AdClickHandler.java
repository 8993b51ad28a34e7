/*
 * Opens a tapped ad item's URL from the host activity of AdsGamesFragment and reports the tap
 * through AdsManager2. Both steps happen only when the item has an ad id and a URL longer than one
 * character.
 */
package unnamed;

public class AdClickHandler implements ItemClickCallback {
    public final AdsGamesFragment owner;

    public AdClickHandler(AdsGamesFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemSelected(AdvertiseItem record) {
        if (record.getAdsId() != null && record.getUrl() != null && record.getUrl().length() > 1) {
            ActivityUtils.openUrl(AdsGamesFragment.getHostActivity(owner), record.getUrl());
            AdsManager2.getInstance().trackAppInstall(record.getAdsId(), 7, true);
        }
    }
}
