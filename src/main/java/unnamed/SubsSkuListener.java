/*
 * Receives the Play Billing answer to the subscription details query. A non-zero code shows the
 * billing manager's error text in a snackbar and stops; a null list is ignored. Otherwise each
 * SkuDetails is turned into JSON with the activity's Gson. It is stored in SessionManager as the
 * monthly, six-monthly or twelve-monthly info, chosen by matching its SKU to product ids 1, 2 and
 * 3; any other SKU is dropped.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ui.activity.NEWBusinessCardMainActivity;

import java.util.List;

/**
 * The home's subscription price query: keeps each plan's details for the premium screen.
 */
public class SubsSkuListener implements SkuDetailsResponseListener {

    public final NEWBusinessCardMainActivity activity;

    public SubsSkuListener(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        Log.i(NEWBusinessCardMainActivity.TAG, "Fetched subscriptions with responseCode " + responseCode);
        // 0 is the billing library's OK code.
        if (responseCode != 0) {
            NEWBusinessCardMainActivity.accessShowSnackbar(activity, NEWBusinessCardMainActivity.getBillingManager(activity).getErrorMessage(responseCode));
            return;
        }
        if (skuDetailsList == null) {
            return;
        }
        for (SkuDetails skuDetails : skuDetailsList) {
            String json = NEWBusinessCardMainActivity.getGson(activity).toJson(skuDetails);
            if (skuDetails.getSku().equals(NEWBusinessCardMainActivity.accessGetProductId(activity, 1))) {
                SessionManager.getInstance().setMonthlyInfo(json);
            } else if (skuDetails.getSku().equals(NEWBusinessCardMainActivity.accessGetProductId(activity, 2))) {
                SessionManager.getInstance().setSixMonthlyInfo(json);
            } else if (skuDetails.getSku().equals(NEWBusinessCardMainActivity.accessGetProductId(activity, 3))) {
                SessionManager.getInstance().setTwelveMonthlyInfo(json);
            }
        }
    }
}
