// Stand-in for AdMob's RewardedVideoAd: a load never fills (listener gets onRewardedVideoAdFailedToLoad), isLoaded() is false.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoFill;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean destroyed;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /**
     * Fixed false in this stub; the SDK's isLoaded turns true once a load has succeeded.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Only logs; the SDK's show() displays the loaded ad.
     */
    public void show() {
        Log.i("RewardedVideoAd", "show(): no ad loaded");
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        destroyed = true;
        listener = null;
    }
}
