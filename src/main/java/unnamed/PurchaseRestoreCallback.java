/*
 * When the purchase restore request answers, it saves the given purchases and ends the restorer's
 * in-progress state.
 */
package unnamed;

import java.util.ArrayList;

public class PurchaseRestoreCallback extends ApiRequest.ApiCallback {

    /**
     * Owning restorer
     */
    public final PurchaseRestorer outerClass;
    /**
     * Purchases to add to the stored list
     */
    public final ArrayList purchaseTokens;

    public PurchaseRestoreCallback(final PurchaseRestorer outer, final ArrayList purchases) {
        outerClass = outer;
        purchaseTokens = purchases;
    }

    @Override
    public void onResponse(final String jsonResponse) {
        // The add runs before the list's toString is saved, so the stored text includes the new
        // entries, for example "[a, b]".
        PurchaseRestorer.getPurchases(outerClass).addAll(purchaseTokens);
        PrefsStore.put("GTPlayerPurchases",
                "purchaseTokens",
                PurchaseRestorer.getPurchases(outerClass).toString()
        );
        // Marks in the same preference group that saved purchases now exist.
        PrefsStore.put("GTPlayerPurchases",
                "ExistingPurchases",
                true
        );
        // Both loading and restoring are reset only here, after the preferences have been written.
        PurchaseRestorer.setLoading(outerClass, false);
        PurchaseRestorer.setRestoring(outerClass, false);
    }
}
