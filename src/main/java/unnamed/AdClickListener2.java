/*
 * On a tap, opens an advertised item's URL from the owner fragment's activity and then reports the
 * click to AdsManager2, but only when the item has an ads id and a URL longer than one character.
 */
package unnamed;

public class AdClickListener2 implements ItemClickCallback {

  public final AdsAppsFragment owner;

  public AdClickListener2(AdsAppsFragment owner) {
    this.owner = owner;
  }

  @Override public void onItemSelected(AdvertiseItem advertiseItem) {
    if (advertiseItem.getAdsId() != null
        && advertiseItem.getUrl() != null
        && advertiseItem.getUrl().length() > 1) {
      ActivityUtils.openUrl(AdsAppsFragment.getActivityOf(owner), advertiseItem.getUrl());
      AdsManager2.getInstance()
          .trackAppInstall(advertiseItem.getAdsId().intValue(), 7, true);
    }
  }
}
