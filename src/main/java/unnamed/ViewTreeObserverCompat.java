/*
 * Removes a global layout listener through the ViewTreeObserver method that fits the running
 * Android version, chosen once when the class loads.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

public final class ViewTreeObserverCompat {

    static class BaseImpl {
        public void removeOnGlobalLayoutListener(ViewTreeObserver observer,
                                                 ViewTreeObserver.OnGlobalLayoutListener victim) {
            observer.removeGlobalOnLayoutListener(victim);
        }
    }

    @TargetApi(16)
    static class Api16Impl extends BaseImpl {

        @Override
        public void removeOnGlobalLayoutListener(ViewTreeObserver observer,
                                                 ViewTreeObserver.OnGlobalLayoutListener victim) {
            observer.removeOnGlobalLayoutListener(victim);
        }
    }

    public static BaseImpl impl;
    static {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 16) {
            impl = new Api16Impl();
        } else {
            impl = new BaseImpl();
        }
    }

    /**
     * Remove a previously installed global layout listener from the ViewTreeObserver.
     */
    public static void removeOnGlobalLayoutListener(ViewTreeObserver observer,
                                                    ViewTreeObserver.OnGlobalLayoutListener victim) {
        // Delegates to whichever implementation the static block picked.
        impl.removeOnGlobalLayoutListener(observer, victim);
    }
}
