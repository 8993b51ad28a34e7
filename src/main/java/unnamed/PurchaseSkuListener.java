/*
 * Receives Play Billing SKU details for NEWBusinessCardMainActivity. With response code 0, it
 * stores in SessionManager the price of the SKU equal to the PURCHASE_ID_AD_FREE string; with any
 * other code, it shows the billing manager's error message for that code in a snackbar.
 */
package unnamed;

import android.util.Log;

import com.bg.covermaker.R;
import com.ui.activity.NEWBusinessCardMainActivity;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class PurchaseSkuListener implements SkuDetailsResponseListener {

    public final NEWBusinessCardMainActivity activity;

    public PurchaseSkuListener(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        Log.i(NEWBusinessCardMainActivity.TAG, "Fetched onSkuDetail with " + "responseCode" + responseCode + "\tskuDetailsList; " + skuDetailsList);
        // Any Throwable, including one from getString or SessionManager, is caught and only
        // printed.
        try {
            if (responseCode == 0) {

                // A null or empty list only logs, and no price is stored.
                if (skuDetailsList == null || skuDetailsList.size() <= 0) {
                    Log.e(NEWBusinessCardMainActivity.TAG, "skuDetailsList is null");
                } else {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        // Null entries are skipped.
                        if (skuDetails != null) {
                            Log.e(NEWBusinessCardMainActivity.TAG, "skuDetails : " + skuDetails);
                            String productIds = skuDetails.getSku();
                            String price = skuDetails.getPrice();
                            String currencySymble = skuDetails.getPriceCurrencyCode();
                            // Only a matching SKU sets the price; if several entries match, the
                            // last one's price remains.
                            if (activity.getString(R.string.PURCHASE_ID_AD_FREE).equals(productIds)) {
                                Log.e(NEWBusinessCardMainActivity.TAG, "Currant Price : " + price);
                                Log.e(NEWBusinessCardMainActivity.TAG, "Currant Currency : " + currencySymble);
                                SessionManager.getInstance().setAdFreePrice(price);
                            }
                        }
                    }
                }
            } else {
                NEWBusinessCardMainActivity.accessShowSnackbar(activity, NEWBusinessCardMainActivity.getBillingManager(activity).getErrorMessage(responseCode));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
