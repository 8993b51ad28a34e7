/*
 * Wraps Google Mobile Ads loading for one Activity. initAdRequest builds every request and tags it
 * with each id in the shared testDeviceList. Banner and interstitial loading go ahead only while
 * AdsManager.getInstance().isEnabled() and AppConfig.adsDisabled are both false.
 * initInterstitialAdd creates mInterstitialAd, so it must run before requestNewInterstitial, and
 * before showInterstitialAd can show anything. animateAdView picks one of eight entrance
 * animations at random for a banner.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class AdManager implements Serializable {

    /**
     * Filled once by the static initializer below, before any constructor runs, and shared by all
     * instances.
     */
    public static ArrayList<String> testDeviceList;
    public Activity context;
    public AdEventListener adHandlerListener;
    public InterstitialAd mInterstitialAd;
    public ArrayList<UnifiedNativeAd> listUnifiedNativeAds = new ArrayList<>();
    public ArrayList<Integer> recentlyUpdated = new ArrayList<>();

    public AdManager(Activity context) {
        this.context = context;
        // The static block has already filled the list at this point, so the log shows all
        // registered test ids.
        Log.i("AdvertiseHandler", "AdvertiseHandler: " + testDeviceList.toString());
    }

    static {
        testDeviceList = new ArrayList<>();
        Log.i("AdvertiseHandler", "static initializer: ");
        testDeviceList.add("794FFAE8B0FDCE37B11FA39A2DFB8958");
        testDeviceList.add("3EC79687DCC37A3826EEE3589F4EEF8B");
        testDeviceList.add("D8616E5D824954B887665318AE63EE45");
        testDeviceList.add("7C318CE900FB6502FEA8853303D85A18");
        testDeviceList.add("ED8C2DCE7DDFF9E26AB404F277A99539");
        testDeviceList.add("26875A739E544899130F179D3CBD15FA");
        testDeviceList.add("D95A6237B324DB5C20C61DDC3B4BE486");
        testDeviceList.add("A7541596EDD712C7BCB8EC41DCC81F36");
        testDeviceList.add("332B0256B2C3BD89CCD458D2BB627487");
        testDeviceList.add("BC5C0E6BDB2B322E8595CB8E05E596C0");
        testDeviceList.add("ACD8AE2D52CA98FCDAAB7AAE20CF7F8D");
        testDeviceList.add("EA3174851A4914AA1A7F9363BB9AB738");
        testDeviceList.add("B50AE60496D718575CF14497C991CDE4");
        testDeviceList.add("E4E83242C3182507170343AC45097A1E");
        testDeviceList.add("5A402EBB7BB4ECF960EFA1B6EB48ECDE");
        testDeviceList.add("568074CF004CE7229C3C7A24775B8C20");
        testDeviceList.add("95CE9D6C2AA27AC282E1116DB25150CB");
        testDeviceList.add("278513755270BA5A80511539D9ADDB07");
    }

    /**
     * Builds a new request on each call: it registers every test device id and attaches an empty
     * network extras bundle for the AdMob adapter.
     */
    public AdRequest initAdRequest() {

        Log.i("AdvertiseHandler", "initAdRequest: ");
        Bundle extras = new Bundle();
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        for (String deviceId : testDeviceList) {
            adBuilder.addTestDevice(deviceId);
        }

        AdRequest adRequest = adBuilder
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        return adRequest;
    }

    public void setAdHandlerListener(AdEventListener adHandlerListener) {
        this.adHandlerListener = adHandlerListener;
    }

    public void initInterstitialAdd(String adId) {
        Log.e("AdvertiseHandler", "Has purchased Ad Free? " + AdsManager.getInstance().isEnabled());
        // Both the purchase flag and the app-wide switch must be false. Otherwise no interstitial
        // object is created and mInterstitialAd keeps its previous value, which is null if it was
        // never set.
        if (!AdsManager.getInstance().isEnabled() && !AppConfig.adsDisabled) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(adId);
            requestNewInterstitial();
        }
    }

    public boolean isInterstitialAdLoaded() {
        Log.e("AdvertiseHandler", "Has purchased pro? " + AdsManager.getInstance().isEnabled());
        // True only when ads are allowed and an interstitial exists and has finished loading, so a
        // caller can check this before calling showInterstitialAd.
        return (!AdsManager.getInstance().isEnabled() && !AppConfig.adsDisabled) &&
                (mInterstitialAd != null && mInterstitialAd.isLoaded());
    }

    public void loadBannerAdd(final AdView adView) {
        Log.e("AdvertiseHandler", "Has purchased pro? " + AdsManager.getInstance().isEnabled());
        if (!AdsManager.getInstance().isEnabled() && !AppConfig.adsDisabled) {
            adView.loadAd(initAdRequest());
            // The AdViewListener2, which is given this manager and the view, is attached right
            // after loadAd is called.
            adView.setAdListener(new AdViewListener2(this, adView));
        }
    }


    /**
     * Relies on mInterstitialAd having been created by initInterstitialAdd, and is skipped under
     * the same ad-free conditions.
     */
    public void requestNewInterstitial() {
        Log.e("AdvertiseHandler", "Has purchased pro? " + AdsManager.getInstance().isEnabled());
        if (!AdsManager.getInstance().isEnabled() && !AppConfig.adsDisabled) {
            mInterstitialAd.loadAd(initAdRequest());
        }
    }

    public void showInterstitialAd() {
        // Does nothing when no interstitial has been created or it has not loaded yet. The
        // listener is set only when an ad is actually shown.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new InterstitialAdListener7(this));
        }
    }

    public static int randomInt(int min, int max) {
        // The range includes both ends. nextInt(max - min + 1) returns 0 to max - min, and adding
        // min shifts that range. For example, randomInt(1, 8) calls nextInt(8), gets 0 to 7 and
        // returns 1 to 8.
        return new Random().nextInt((max - min) + 1) + min;
    }

    public final void animateAdView(AdView adView) {
        // Any Throwable from the animation library is caught and printed, so a failed animation
        // never reaches the caller.
        try {
            // Each value from 1 to 8 maps to one effect lasting 700 ms and repeated once or twice.
            // The default branch cannot be reached with this range.
            switch (randomInt(1, 8)) {
                case 1:
                    YoYo.with(Techniques.Flash)
                            .duration(700)
                            .repeat(1)
                            .playOn(adView);
                    break;
                case 2:
                    YoYo.with(Techniques.FadeIn)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;
                case 3:
                    YoYo.with(Techniques.Landing)
                            .duration(700)
                            .repeat(1)
                            .playOn(adView);
                    break;
                case 4:
                    YoYo.with(Techniques.FlipInX)
                            .duration(700)
                            .repeat(1)
                            .playOn(adView);
                    break;
                case 5:
                    YoYo.with(Techniques.Shake)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;
                case 6:
                    YoYo.with(Techniques.BounceIn)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;
                case 7:
                    YoYo.with(Techniques.RubberBand)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;
                case 8:
                    YoYo.with(Techniques.StandUp)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for ad events. Four of them carry an ad type and the load failure carries an error
     * code.
     */
    public interface AdEventListener {
        void onAdLoaded(int adType);

        void onAdOpened(int adType);

        void onAdClosed(int adType);

        void onAdLeftApplication(int adType);

        void onAdFailedToLoad(int errorCode);
    }
}
