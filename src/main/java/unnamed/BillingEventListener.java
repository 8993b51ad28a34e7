/*
 * Relays billing-client callbacks to a PremiumFragment. Finishing setup triggers an inventory
 * query, and purchase updates are sorted by SKU into ad-free or subscription results. Consume and
 * error callbacks hide the progress bar and then show a snackbar or change the purchase state.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class BillingEventListener implements BillingManager.BillingClientListener {
    public final PremiumFragment activity;

    public BillingEventListener(PremiumFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingClientSetupFinished() {
        Log.i(PremiumFragment.logTag, "onBillingClientSetupFinished()");
        // The inventory is queried only once the client reports that setup has finished.
        activity.queryInventory();
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // The progress bar is hidden before any purchase is examined, including when the list is
        // null or empty.
        activity.hideProgressBar();

        try {
            if (purchases != null && purchases.size() > 0) {
                Log.i(PremiumFragment.logTag, "onPurchasesUpdated() => " + purchases.size());
                for (Purchase purchase : purchases) {
                    // Each purchase is matched by SKU: the ad-free id passes true to
                    // onPurchaseResult, the SKUs for periods 1, 2 and 3 pass false, and any other
                    // SKU is skipped.
                    if (activity.PURCHASE_ID_AD_FREE.equals(purchase.getSku())) {
                        Log.i(PremiumFragment.logTag, "onPurchasesUpdated: User has purchased consumable product.");
                        activity.onPurchaseResult(purchase, true);
                    } else if (activity.getSkuForPeriod(1).equals(purchase.getSku())) {
                        Log.i(PremiumFragment.logTag, "onPurchasesUpdated: User has purchased monthly subs product.");
                        activity.onPurchaseResult(purchase, false);
                    } else if (activity.getSkuForPeriod(2).equals(purchase.getSku())) {
                        Log.i(PremiumFragment.logTag, "onPurchasesUpdated: User has purchased six monthly subs product.");
                        activity.onPurchaseResult(purchase, false);
                    } else if (activity.getSkuForPeriod(3).equals(purchase.getSku())) {
                        Log.i(PremiumFragment.logTag, "onPurchasesUpdated: User has purchased twelve monthly product.");
                        activity.onPurchaseResult(purchase, false);
                    }
                }
            } else {
                activity.showNotPurchasedState();
            }
        } catch (Throwable exception) {
            // A Throwable from one purchase ends the loop, so later purchases in the same list are
            // not handled.
            exception.printStackTrace();
        }
    }

    @Override
    public void onConsumeFinished(String purchaseToken, int responseCode) {
        Log.i(PremiumFragment.logTag, "onConsumeFinished()" + responseCode);
        activity.hideProgressBar();
        // The success snackbar and the not-purchased state are shown whatever responseCode is.
        activity.showSnackbar("Item consume success");
        activity.showNotPurchasedState();
    }

    @Override
    public void onBillingError(int responseCode, String debugMessage) {
        activity.hideProgressBar();
        // Code 1 shows nothing, code 7 restores the purchase state, and any other code shows
        // debugMessage in a snackbar.
        switch (responseCode) {
            case 1:
                // nothing to report
                break;
            case 7:
                activity.restorePurchaseState();
                break;
            default:
                activity.showSnackbar(debugMessage);
                break;
        }
    }
}
