/*
 * Receives billing client callbacks for the main activity and forwards them to its static access
 * methods. Finished setup triggers an inventory query. Updated purchases are matched by SKU
 * against the ad-free id and product ids 1, 2 and 3, while a null or empty list applies the
 * free-user state. Error codes choose between doing nothing, re-applying the purchase status and
 * showing a snackbar.
 */
package unnamed;

import android.util.Log;

import com.ui.activity.NEWBusinessCardMainActivity;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class BillingListener implements BillingManager.BillingClientListener {
    public final NEWBusinessCardMainActivity activity;

    public BillingListener(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingClientSetupFinished() {
        Log.i(NEWBusinessCardMainActivity.TAG, "onBillingClientSetupFinished()");
        NEWBusinessCardMainActivity.accessQueryInventory(activity);
    }

    @Override
    public void onConsumeFinished(String token, int result) {
        Log.i(NEWBusinessCardMainActivity.TAG, "onConsumeFinished()" + result);
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchaseList) {
        try {
            if (purchaseList != null && purchaseList.size() > 0) {
                Log.i(NEWBusinessCardMainActivity.TAG, "onPurchasesUpdated() => " + purchaseList.size());

                for (Purchase purchase : purchaseList) {
                    // The ad-free id is tested first and passes true to accessHandlePurchase,
                    // while ids 1, 2 and 3 pass false. Each purchase takes at most one branch, and
                    // a SKU that matches none of them is skipped.
                    if (NEWBusinessCardMainActivity.getAdFreePurchaseId(this.activity).equals(purchase.getSku())) {
                        Log.i(NEWBusinessCardMainActivity.TAG, "onPurchasesUpdated: User has purchased consumable product.");
                        NEWBusinessCardMainActivity.accessHandlePurchase(activity, purchase, true);
                    } else if (NEWBusinessCardMainActivity.accessGetProductId(this.activity, 1).equals(purchase.getSku())) {
                        Log.i(NEWBusinessCardMainActivity.TAG, "onPurchasesUpdated: User has purchased monthly subs product.");
                        NEWBusinessCardMainActivity.accessHandlePurchase(activity, purchase, false);
                    } else if (NEWBusinessCardMainActivity.accessGetProductId(this.activity, 2).equals(purchase.getSku())) {
                        Log.i(NEWBusinessCardMainActivity.TAG, "onPurchasesUpdated: User has purchased six monthly subs product.");
                        NEWBusinessCardMainActivity.accessHandlePurchase(activity, purchase, false);
                    } else if (NEWBusinessCardMainActivity.accessGetProductId(this.activity, 3).equals(purchase.getSku())) {
                        Log.i(NEWBusinessCardMainActivity.TAG, "onPurchasesUpdated: User has purchased twelve monthly product.");
                        NEWBusinessCardMainActivity.accessHandlePurchase(activity, purchase, false);
                    }
                }
            } else {
                NEWBusinessCardMainActivity.accessApplyFreeUserState(activity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onBillingError(int errorCode, String errorMessage) {
        // Code 1 ends with no feedback, 7 re-applies the purchase status instead of reporting an
        // error, and any other code shows errorMessage in a snackbar.
        switch (errorCode) {
            case 1:
                break;
            case 7:
                NEWBusinessCardMainActivity.accessApplyPurchaseStatus(activity);
                break;
            default:
                NEWBusinessCardMainActivity.accessShowSnackbar(activity, errorMessage);
                break;
        }
    }
}
