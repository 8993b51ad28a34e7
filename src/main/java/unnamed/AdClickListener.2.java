/*
 * Click handler for one advertised item that opens the ad's URL through the holder's context and
 * then reports the ad id to AdsManager2.
 */
package unnamed;

import android.view.View;

public class AdClickListener implements View.OnClickListener {

    public final AdViewHolder holder;
    public final AdvertiseItem ad;

    public AdClickListener(AdViewHolder holder, AdvertiseItem ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public void onClick(View view){

        // Clicks on an ad with no id, or with a null or empty URL, do nothing at all.
        if(ad.getAdsId()!=null && ad.getUrl()!=null && ad.getUrl().length()>0){
            ActivityUtils.openUrl(AdViewHolder.getContext(holder), ad.getUrl());
            AdsManager2.getInstance().trackAppInstall(ad.getAdsId().intValue(), 2, false);
        }
        }

}
