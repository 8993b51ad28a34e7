// Stand-in for the push SDK's entry point: no push service here; it only keeps the subscription switch.
package com.onesignal;

public class OneSignal {

    static boolean subscribed = true;

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }
}
