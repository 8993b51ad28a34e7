// Stand-in for AdMob's RewardItem: the reward of a watched rewarded video (never granted by the stand-in SDK).
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
