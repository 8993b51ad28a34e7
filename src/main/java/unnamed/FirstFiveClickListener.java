/*
 * Opens an advertised item's URL in the owner fragment's activity, then records the install click.
 */
package unnamed;

public class FirstFiveClickListener implements ItemClickCallback {
    public final AdvertiseFragment owner;

    public FirstFiveClickListener(AdvertiseFragment eventHandler){
        this.owner = eventHandler;
    }

    @Override
    public void onItemSelected(AdvertiseItem item) {

        // A null id or URL, or a URL of one character or less, makes the click do nothing.
        if (item.getAdsId() != null && item.getUrl() != null && (item.getUrl().length() > 1)) {
            ActivityUtils.openUrl(AdvertiseFragment.getActivityFor(owner), item.getUrl());
            AdsManager2.getInstance().trackAppInstall(item.getAdsId(), 7, true);
        }
    }
}
