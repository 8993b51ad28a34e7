package unnamed;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class InAppQueryListener implements SkuDetailsResponseListener
{
    public final PremiumFragment host;
    
    public InAppQueryListener(final PremiumFragment host) {
        this.host = host;
    }
    
    @Override
    public void onSkuDetailsResponse(final int n, final List<SkuDetails> list) {
        Log.i(PremiumFragment.logTag, "Fetched onSkuDetail with responseCode" + n + "\tskuDetailsList; " + list);
        try {
            // Nothing happens once the activity is gone or the fragment is detached, because the
            // UI updates below would fail.
            if (ActivityUtils.isActivityAlive(this.host.baseActivity) && this.host.isAdded()) {
                if (n == 0) {
                    // A null or empty list only logs, and the button text is left unchanged.
                    if (list != null && list.size() > 0) {
                        for (final SkuDetails priceInfo : list) {
                            if (priceInfo != null) {
                                Log.e(PremiumFragment.logTag, "skuDetails : " + priceInfo);
                                final String sku = priceInfo.getSku();
                                final String price = priceInfo.getPrice();
                                final String currency = priceInfo.getPriceCurrencyCode();
                                // Only the SKU equal to PURCHASE_ID_AD_FREE is stored; if several
                                // match, the last one's price wins.
                                if (this.host.PURCHASE_ID_AD_FREE.equals(sku)) {
                                    Log.e(PremiumFragment.logTag, "Currant Price : " + price);
                                    Log.e(PremiumFragment.logTag, "Currant Currency : " + currency);
                                    SessionManager.getInstance().setAdFreePrice(price);
                                }
                            }
                        }
                        // Runs after the loop, even when no SKU matched, so the text reflects
                        // whatever price SessionManager now holds.
                        this.host.setBuyButtonText();
                    }
                    else {
                        Log.e(PremiumFragment.logTag, "skuDetailsList is null");
                    }
                }
                else {
                    this.host.showSnackbar(this.host.mBillingManager.getErrorMessage(n));
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
