// Stand-in helper of the AdMob stand-ins: reports "no fill" asynchronously on the main looper, as a real load that finds no ad would.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private static Handler handler;

    private NoFill() {
    }

    public static void post(Runnable callback) {
        synchronized (NoFill.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(callback);
    }

    public static void fail(final AdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
