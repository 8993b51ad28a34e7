// Stand-in for the Play Billing library's PurchasesUpdatedListener: result of a purchase flow (the stand-in only ever reports USER_CANCELED).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
