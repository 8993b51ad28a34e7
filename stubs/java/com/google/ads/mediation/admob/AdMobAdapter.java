// Stand-in for AdMob's AdMobAdapter: only a class key for network extras bundles in AdRequest.Builder.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
