// Stand-in for Amazon IAP's PurchasingService: the store is not available here, so a registered listener never hears of a purchase.
package com.amazon.device.iap;

import android.content.Context;
import android.util.Log;

public final class PurchasingService {
    private PurchasingService() {
    }

    public static void registerListener(Context context, PurchasingListener listener) {
        Log.i("PurchasingService", "Amazon IAP not available: no purchases");
    }
}
