/*
 * Connects to the Play billing client from the constructor; once connected, it tells the listener
 * setup has finished and loads the owned purchases. Every store request goes through
 * executeServiceRequest. That method runs the request at once while isServiceConnected is true,
 * and otherwise starts a new connection and runs the request only when setup answers OK. Purchase
 * results, from the store's own updates and from refreshPurchases alike, flow into
 * onPurchasesUpdated, which refills the shared purchases list and passes it to the listener.
 * Failures reach the listener as onBillingError, with a message from getErrorMessage.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's wrapper of the store's billing client (premium screen and the home's start-up check):
 * connects, reports the owned purchases (in-app and subscriptions) to its listener, fetches the
 * plans' prices, launches a purchase, a subscription change or a consume, and turns the store's
 * response codes into messages. Every call waits for the connection, retrying it once lost.
 */
public class BillingManager implements PurchasesUpdatedListener {

    public static final String TAG = "BillingManager";
    /**
     * getConnectionState reports this value until the first setup answer arrives.
     */
    public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;

    public interface BillingClientListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String purchaseToken, int responseCode);

        void onPurchasesUpdated(List<Purchase> purchases);

        void onBillingError(int responseCode, String debugMessage);
    }

    public final Activity activity;
    public final String base64EncodedPublicKey;
    public final BillingClientListener listener;
    public BillingClient billingClient;
    /**
     * The flag is true only between an OK setup answer and a disconnect; every request reads it to
     * decide whether to reconnect first.
     */
    public boolean isServiceConnected = false;
    public int billingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
    /**
     * The listener receives this same list instance on every update, and it is cleared on the next
     * one, so a listener that keeps it sees later changes.
     */
    public final List<Purchase> purchases = new ArrayList<>();

    public BillingManager(Activity activity, String base64EncodedPublicKey, BillingClientListener listener) {
        this.activity = activity;
        this.base64EncodedPublicKey = base64EncodedPublicKey;
        this.listener = listener;
        Log.i(TAG, "Creating Billing client.");
        // Registering this object as the listener routes the results of launched purchase flows to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                if (BillingManager.this.listener != null) {
                    BillingManager.this.listener.onBillingClientSetupFinished();
                }
                // refreshPurchases runs right after the setup callback, so purchases may reach the
                // listener immediately after onBillingClientSetupFinished.
                refreshPurchases();
            }
        });
    }

    public final void startServiceConnection(final Runnable onSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                Log.i(TAG, "Setup finished. Response code: " + responseCode);
                // The code is stored on every answer, OK or not, so getConnectionState reflects
                // the latest setup attempt.
                billingClientResponseCode = responseCode;
                if (responseCode == BillingClient.BillingResponse.OK) {
                    isServiceConnected = true;
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                } else if (listener != null) {
                    listener.onBillingError(responseCode, getErrorMessage(responseCode));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // This only clears the flag; reconnecting waits until the next request passes
                // through executeServiceRequest.
                isServiceConnected = false;
            }
        });
    }

    public final void executeServiceRequest(Runnable request) {
        if (isServiceConnected) {
            request.run();
        } else {
            // The request becomes the success action, so it runs after a reconnect that answers
            // OK.
            startServiceConnection(request);
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchaseList) {
        if (responseCode == BillingClient.BillingResponse.OK) {
            // Only an OK answer replaces the list; any other code leaves the previous purchases in
            // place.
            purchases.clear();
            if (purchaseList != null) {
                purchases.addAll(purchaseList);
            }
            if (listener != null) {
                listener.onPurchasesUpdated(purchases);
            }
        } else {
            Log.w(TAG, "onPurchasesUpdated() got response code: " + responseCode);
            if (listener != null) {
                listener.onBillingError(responseCode, getErrorMessage(responseCode));
            }
        }
    }

    /**
     * Asks the store for the owned in-app items and subscriptions and reports them together.
     */
    public void refreshPurchases() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                List<Purchase> owned = new ArrayList<>();
                // A null purchases list is skipped, so the combined list then starts empty.
                if (result.getPurchasesList() != null) {
                    owned.addAll(result.getPurchasesList());
                }
                if (isSubscriptionSupported()) {
                    Purchase.PurchasesResult subscriptions = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    // Subscriptions are added only when their own query succeeds; a failed
                    // subscription query is ignored without any report.
                    if (subscriptions.getResponseCode() == BillingClient.BillingResponse.OK && subscriptions.getPurchasesList() != null) {
                        owned.addAll(subscriptions.getPurchasesList());
                    }
                }
                // The overall code comes from the in-app query alone, so if that query failed the
                // listener gets onBillingError even when subscriptions were read.
                onPurchasesUpdated(result.getResponseCode(), owned);
            }
        });
    }

    public void queryInventoryAsync(final String itemType, final List<String> skuList, final SkuDetailsResponseListener responseListener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build();
                // The prices arrive on responseListener, not on the manager's listener.
                billingClient.querySkuDetailsAsync(params, responseListener);
            }
        });
    }

    public void launchPurchaseFlow(String sku, String billingType) {
        // No old sku is passed, so the proration mode 0 is never applied.
        launchSubscriptionUpdate(sku, null, 0, billingType);
    }

    public void launchSubscriptionUpdate(final String sku, final String oldSku, final int prorationMode, final String billingType) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSku(sku).setType(billingType);
                if (oldSku != null) {
                    // The old sku and proration mode are set only for a change between plans.
                    builder.setOldSku(oldSku).setReplaceSkusProrationMode(prorationMode);
                }
                // This code only says whether the flow launched; the purchase itself arrives later
                // in onPurchasesUpdated.
                int responseCode = billingClient.launchBillingFlow(activity, builder.build());
                Log.i(TAG, "launchBillingFlow response code: " + responseCode);
            }
        });
    }

    public void consumePurchase(final String purchaseToken) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                billingClient.consumeAsync(purchaseToken, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(int responseCode, String token) {
                        if (listener != null) {
                            // Every consume answer is reported with the store's code, failures
                            // included; the purchases list is not refreshed here.
                            listener.onConsumeFinished(token, responseCode);
                        }
                    }
                });
            }
        });
    }

    public boolean isSubscriptionSupported() {
        // This queries the client directly, without executeServiceRequest; a non-OK code is logged
        // and counts as unsupported.
        int responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (responseCode != BillingClient.BillingResponse.OK) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == BillingClient.BillingResponse.OK;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // This bypasses executeServiceRequest, so it does not wait for a connection.
        return billingClient.queryPurchases(skuType);
    }

    public int getConnectionState() {
        return billingClientResponseCode;
    }

    public void dispose() {
        Log.i(TAG, "Destroying the manager.");
        // The connection is ended and the client dropped only when the client is ready; otherwise
        // the client is kept.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public String getErrorMessage(int responseCode) {
        switch (responseCode) {
            case BillingClient.BillingResponse.OK:
                return "Success.";
            case BillingClient.BillingResponse.USER_CANCELED:
                return "Purchase canceled.";
            case BillingClient.BillingResponse.SERVICE_UNAVAILABLE:
                return "Network connection is down.";
            case BillingClient.BillingResponse.BILLING_UNAVAILABLE:
                return "Billing is not available on this device.";
            case BillingClient.BillingResponse.ITEM_UNAVAILABLE:
                return "This item is not available for purchase.";
            case BillingClient.BillingResponse.DEVELOPER_ERROR:
                return "Invalid request to the store.";
            case BillingClient.BillingResponse.ITEM_ALREADY_OWNED:
                return "You already own this item.";
            case BillingClient.BillingResponse.ITEM_NOT_OWNED:
                return "You do not own this item.";
            case BillingClient.BillingResponse.FEATURE_NOT_SUPPORTED:
                return "This feature is not supported on this device.";
            case BillingClient.BillingResponse.SERVICE_DISCONNECTED:
                return "The store is not connected.";
            default:
                // An unlisted code is put into the text, so 42 gives "Something went wrong with
                // the store (42).".
                return "Something went wrong with the store (" + responseCode + ").";
        }
    }
}
