/*
 * Puts a forwarding listener between the Amazon IAP SDK and whatever PurchasingListener the SDK
 * already holds. The constructor reads that listener out of an SDK field by reflection, makes it
 * the delegate of a ListenerProxy and registers the proxy through PurchasingService.
 * refreshListener later rereads the same field and, when it no longer holds the proxy, adopts the
 * listener found there as the new delegate and registers the proxy again. Both methods share the
 * instance and field found in the constructor, so refreshListener does nothing unless the
 * constructor reached the point of setting listenerRegistered.
 */
package unnamed;

import android.content.Context;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Wraps the purchasing listener currently held by the Amazon IAP SDK in a proxy and
 * registers the proxy in its place.
 */

public class AmazonIapHelper {

    public ListenerProxy listenerProxy;
    public Context context;
    /**
     * Object returned by the static no-argument method found by reflection; the listener field is
     * read from it.
     */
    public Object iapInstance;
    public boolean listenerRegistered = false;
    public Field listenerField;

    public AmazonIapHelper(Context context) {

        this.context = context;
        // Add the listener
        try {
            Class<?> amazonBillingServiceInternalCls = Class.forName("com.amazon.device.iap.internal.d");
            // Static no-argument method; invoking it with a null receiver yields the object whose
            // field holds the SDK's listener.
            Method method = amazonBillingServiceInternalCls.getMethod("d");
            iapInstance = method.invoke(null);
            // setAccessible lets get read the field even if it is not public.
            listenerField = amazonBillingServiceInternalCls.getDeclaredField("f");
            listenerField.setAccessible(true);
            listenerProxy = new ListenerProxy();
            // The listener the SDK held before the proxy; if it is null, the proxy forwards
            // nothing.
            listenerProxy.delegate = (PurchasingListener) listenerField.get(iapInstance);
            listenerRegistered = true;
            registerListener();
        } catch (Throwable e) {
            // A failure at any step, including a missing class, method or field, is logged here
            // and not rethrown.
            Logger.log(Logger.LogLevel.ERROR, "Error adding Amazon IAP listener.", e);
        }
    }

    /**
     * This method is used to re-attach the listener proxy if the listener changes.
     */
    public void refreshListener() {
        // Refresh the listener
        if (!listenerRegistered) { return; }
        // Failures here are swallowed silently, unlike in the constructor.
        try {
            final PurchasingListener currentDelegate = (PurchasingListener) listenerField.get(iapInstance);
            // Identity check: if the field holds anything but the proxy, that listener becomes the
            // delegate and the proxy is registered in front of it again.
            if (currentDelegate != listenerProxy) {
                listenerProxy.delegate = currentDelegate;
                registerListener();
            }
        } catch (Throwable e) {}
    }

    /**
     * Forwards each of the four PurchasingListener callbacks unchanged to delegate, and drops them
     * while delegate is null.
     */
    private class ListenerProxy implements PurchasingListener {
        public PurchasingListener delegate;

        @Override
        public void onUserDataResponse(UserDataResponse response) {
            if (delegate != null) {
                delegate.onUserDataResponse(response);
            }
        }

        @Override
        public void onProductDataResponse(ProductDataResponse response) {
            if (delegate != null) {
                delegate.onProductDataResponse(response);
            }
        }

        @Override
        public void onPurchaseResponse(PurchaseResponse response) {
            if (delegate != null) {
                delegate.onPurchaseResponse(response);
            }
        }

        @Override
        public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
            if (delegate != null) {
                delegate.onPurchaseUpdatesResponse(response);
            }
        }
    }

    /**
     * Registers the proxy, not the delegate, with the SDK, using the stored context.
     */
    public final void registerListener() {
        PurchasingService.registerListener(context, listenerProxy);
    }
}
