/*
 * Connects the billing service to BillingHelper. On connect, the binder is wrapped through the
 * stub's asInterface method found by reflection, stored on the helper, and the helper is told the
 * service is ready. On disconnect the status becomes -99 and the stored service is cleared.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.lang.reflect.Method;

public class BillingServiceConnection implements ServiceConnection {
    public final BillingHelper helper;

    public BillingServiceConnection(BillingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Method asInterface;
        try {
            Class<?> aClass = Class.forName("com.android.vending.billing.IInAppBillingService$Stub");
            asInterface = BillingHelper.getAsInterfaceMethod(aClass);
            asInterface.setAccessible(true);
            // Passing null as the target to invoke works because asInterface is called as a static
            // method.
            BillingHelper.setService(helper, asInterface.invoke(null, service));
            BillingHelper.onServiceReady(helper);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        BillingHelper.setStatus(-99);
        BillingHelper.setService(helper, null);
    }
}
