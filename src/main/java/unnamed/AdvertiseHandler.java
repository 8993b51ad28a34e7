/*
 * Serves advertising for one Activity: Mobile Ads SDK banners, interstitials and unified native
 * ads, along with in-house app promotions taken from AdsManager2, plus the static consent-form
 * flow that runs before ads are requested. Every SDK request is built by initAdRequest, which adds
 * the non-personalized flag and the test device ids, so consent state and testDeviceList shape all
 * banner, interstitial and native loads. Native display runs through refreshAd. It first fills the
 * container with a shuffled house promotion. It then swaps in a cached native ad picked via
 * recentlyUpdated or at random. Finally it starts a fresh AdLoader whose listener receives the
 * same container. Most loaders first check the pro purchase and AppConstants.ADS_DISABLED, and
 * return, hide or report false when either is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bg.covermaker.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import com.bumptech.glide.Priority;

public class AdvertiseHandler implements Serializable {

    /**
     * Device ids registered on every AdRequest through initAdRequest. The list is static and
     * filled once by the static block, so all handlers and all requests share the same set.
     */
    public static ArrayList<String> testDeviceList = new ArrayList<>();

    /**
     * In-house promotions copied from AdsManager2 when the handler is built. refreshAd refills it
     * only once it is empty, and shuffles it in place so that index 0 is the randomly chosen item
     * to show.
     */
    public ArrayList<AdvertiseItem> appList = new ArrayList<>();
    /**
     * Stays null until initInterstitialAdd runs, and stays null if that call returns early for pro
     * or disabled ads. showInterstitialAd and isInterstitialAdLoaded both check for null before
     * use.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Cached native ads that refreshAd can show right away while a new load is in flight.
     * destroyNativeAds destroys every entry and empties the list.
     */
    public ArrayList<UnifiedNativeAd> listUnifiedNativeAds = new ArrayList<>();
    /**
     * Queue of indexes into listUnifiedNativeAds. refreshAd consumes the head first and falls back
     * to a random pick when the queue is empty or the head is out of range. It is cleared together
     * with the ad list so that old indexes never point into a new list.
     */
    public ArrayList<Integer> recentlyUpdated = new ArrayList<>();
    /**
     * Hosting activity. It is used to inflate layouts, resolve string ids, read consent status,
     * create the interstitial and build image loaders, so it must outlive any pending load that
     * still uses this handler.
     */
    public Activity context;
    /**
     * Receiver for per-type ad events. It is set only through setAdHandlerListener and may be null
     * until then.
     */
    public AdHandlerListener adHandlerListener;

    /**
     * Native ad type codes. Each one picks both the layout and the populate method in refreshAd,
     * getLayoutId and populateAdView. Values outside 1 to 3 fall back to the medium layout and
     * leave the view unpopulated.
     */
    public static final int CONST_NATIVE_AD_TYPE_SMALL = 1;
    public static final int CONST_NATIVE_AD_TYPE_MEDIUM = 2;
    public static final int CONST_NATIVE_AD_TYPE_LARGE = 3;
    static {
        // Runs once when the class loads, before any instance or static method is used, so
        // testDeviceList is complete before the first request is built.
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
        testDeviceList.add("E4E83242C3182507170343AC45097A1E");
        testDeviceList.add("5A402EBB7BB4ECF960EFA1B6EB48ECDE");
        testDeviceList.add("568074CF004CE7229C3C7A24775B8C20");
        testDeviceList.add("95CE9D6C2AA27AC282E1116DB25150CB");
        testDeviceList.add("278513755270BA5A80511539D9ADDB07");
        testDeviceList.add("1CBC33EEB02284994E00377CB45A2E3E");
        testDeviceList.add("268543E059120CF5F64688B09E667D19");
        testDeviceList.add("C6624F7951563880D16EAA902F236029");
        testDeviceList.add("8C492A4FC2A6B8680A70922A0EE4BA5F");
        testDeviceList.add("073899853F462667872CC25200AFE514");
        testDeviceList.add("26FF354B48CD5EC0912B0990993AD824");
        testDeviceList.add("CB932B2DA01D17AD9E6E8CD95B79DAEE");
        testDeviceList.add("45404B00C11A8DFD94204261E89A9687");
        testDeviceList.add("95CE9D6C2AA27AC282E1116DB25150CB");
        testDeviceList.add("93A7D58B16F82D76B832189042361B1E");
        testDeviceList.add("3ADCA9E692509E4798309F8E932D3E76");
        testDeviceList.add("9AFDC39C47C30FB81EDA44B013CDE2B1");
        testDeviceList.add("2FB3CA210964B6D743069576020F51FF");
        testDeviceList.add("EA3174851A4914AA1A7F9363BB9AB738");
        testDeviceList.add("E5699AB6450A47DBEA2CEDD742A4DE5B");
        testDeviceList.add("D8F95E9694EC13857DB308B6339873CE");
        testDeviceList.add("23B0FA03176127915AADD0DAB5A44B85");
        testDeviceList.add("2AAC6E46AAC7E6B13FF4F952539304EC");
        testDeviceList.add("93A7D58B16F82D76B832189042361B1E");
        testDeviceList.add("186219E42DD901ADD1B7820AA6A94875");
        testDeviceList.add("ABE5B353B3DB124163FF3D96D94256D8");
        testDeviceList.add("2664DB18D9D4048D49B4D6684830FDBF");
    }

    /**
     * Takes a snapshot of the current advertise list. Items that AdsManager2 adds later are seen
     * only after refreshAd finds appList empty and refills it.
     */
    public AdvertiseHandler(Activity context) {
        this.context = context;
        this.appList.clear();
        this.appList.addAll(AdsManager2.getInstance().getAdvertises());
        Log.i("AdvertiseHandler", "AdvertiseHandler: " + testDeviceList.toString());
    }

    /**
     * Skips consent entirely for pro users. Otherwise it asks the consent SDK to refresh its
     * status for the publisher id from resources, and passes the activity and listener to
     * ConsentInfoCallback, which handles the answer asynchronously. The listener is never called
     * on the pro path.
     */
    public static void initConsentData(final Activity activity, final ConsentFormListener consentFormListener) {
        Log.e("AdvertiseHandler", "Has purchased pro? " + SessionManager.getInstance().hasPurchasedPro());
        if (SessionManager.getInstance().hasPurchasedPro()) {
            return;
        }

        Log.i("AdvertiseHandler", "isInERU :: " + ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown());

        // In consent debug mode, the extra test device and the forced EEA geography must be set
        // before requestConsentInfoUpdate so that the update is made as if the device were inside
        // the EEA.
        if (AppConstants.IS_CONSENT_DEBUG) {
            ConsentInformation.getInstance(activity).addTestDevice("264090663AE35DFADE1453113ACCFD91");
            ConsentInformation.getInstance(activity).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        }

        ConsentInformation.getInstance(activity).requestConsentInfoUpdate(
                new String[]{activity.getString(R.string.publisher_id)},
                new ConsentInfoCallback(activity, consentFormListener)
        );
    }

    /**
     * Holds the most recently built form. It is static, so every caller shares it and each
     * loadConsentForm call replaces it.
     */
    public static ConsentForm consentForm;

    /**
     * Builds a form offering personalized, non-personalized and ad-free choices, with
     * ConsentFormCallback forwarding events to the listener. The activity is checked once before
     * building and again before load(), so nothing is loaded into an activity that is no longer
     * alive. Any Throwable is printed and swallowed, which leaves consentForm unloaded or
     * unchanged, and nothing here notifies the listener of the failure.
     */
    public static void loadConsentForm(final Context context, final ConsentFormListener consentFormListener) {
        try {
            if (ActivityUtils.isActivityAlive(context)) {
                consentForm = new ConsentForm.Builder(context, getPrivacyPolicyUrl())
                        .withListener(new ConsentFormCallback(context, consentFormListener))
                        .withPersonalizedAdsOption()
                        .withNonPersonalizedAdsOption()
                        .withAdFreeOption()
                        .build();

                if (consentForm != null) {
                    if (ActivityUtils.isActivityAlive(context)) {
                        consentForm.load();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the fixed privacy policy address used by the consent form. If the literal ever
     * failed to parse, the exception is printed and null is returned instead.
     */
    public static URL getPrivacyPolicyUrl() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy-policy.example/home");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return privacyUrl;
    }

    /**
     * Called by the consent callbacks once the user has dealt with the form.
     */
    public interface ConsentFormListener {
        void onFormClosed();
    }

    /**
     * Does nothing when no interstitial was created or none has finished loading, so callers can
     * call it freely. After show() the ad's listener is replaced by a FullscreenAdListener bound
     * to this handler.
     */
    public void showInterstitialAd() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new FullscreenAdListener(AdvertiseHandler.this));
        }
    }

    /**
     * Returns without touching adView when ads are off for pro or disabled builds. Otherwise it
     * loads with the shared request and then attaches an AdViewListener that gets both this
     * handler and the view.
     */
    public void loadBannerAdd(final AdView adView) {
        Log.e("AdvertiseHandler", "Has purchased pro? " + SessionManager.getInstance().hasPurchasedPro());
        if (SessionManager.getInstance().hasPurchasedPro() || AppConstants.ADS_DISABLED) {
            return;
        }

        AdRequest adRequest = initAdRequest();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdViewListener(this, adView));
    }

    /**
     * Builds the request used by every load in this class. When the stored consent status is
     * NON_PERSONALIZED, the AdMob extras bundle carries npa=1. For PERSONALIZED or UNKNOWN the
     * bundle is sent empty. Every id in testDeviceList is registered, so each call loops over the
     * whole list.
     */
    public AdRequest initAdRequest() {
        Log.i("AdvertiseHandler", "initAdRequest: ");
        Bundle extras = new Bundle();
        // Example: a user who chose non-personalized ads gets extras {npa: "1"}, and a user whose
        // status is UNKNOWN gets an empty extras bundle.
        if (ConsentInformation.getInstance(context).getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
            extras.putString("npa", "1");
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        for (String eachDevice : testDeviceList) {
            builder.addTestDevice(eachDevice);
        }
        AdRequest adRequest = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        return adRequest;
    }

    /*
    * Initialize Interstitial ad instance
    * @param adId
    * */
    public void initInterstitialAdd(String adId) {
        // The gate must come first. When it returns, mInterstitialAd keeps its previous value,
        // which is null on a fresh handler. The ad unit id has to be set before
        // requestNewInterstitial loads, or the load has no unit to ask for.
        Log.e("AdvertiseHandler", "Has purchased Ad Free? " + SessionManager.getInstance().hasPurchasedPro());
        if (SessionManager.getInstance().hasPurchasedPro() || AppConstants.ADS_DISABLED) {
            return;
        }
        // Each call creates a new instance and drops the previous one together with any ad it had
        // already loaded.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(adId);
        //Request InterstitialAd
        requestNewInterstitial();
    }

    /**
     * Precondition: initInterstitialAdd must already have created mInterstitialAd, because this
     * method loads into it without checking for null. It is gated by the same pro and disabled
     * checks.
     */
    public void requestNewInterstitial() {
        Log.e("AdvertiseHandler", "Has purchased pro? " + SessionManager.getInstance().hasPurchasedPro());
        if (SessionManager.getInstance().hasPurchasedPro() || AppConstants.ADS_DISABLED) {
            return;
        }
        mInterstitialAd.loadAd(initAdRequest());
    }

    /**
     * Reports false for pro or disabled builds even when an ad was loaded earlier. Otherwise it
     * reports true only when an interstitial exists and has finished loading.
     */
    public boolean isInterstitialAdLoaded() {
        Log.e("AdvertiseHandler", "Has purchased pro? " + SessionManager.getInstance().hasPurchasedPro());
        if (SessionManager.getInstance().hasPurchasedPro() || AppConstants.ADS_DISABLED) {
            return false;
        }

        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    /**
     * Replaces any earlier listener. Only one receiver is kept per handler.
     */
    public void setAdHandlerListener(AdHandlerListener adHandlerListener) {
        this.adHandlerListener = adHandlerListener;
    }

    /**
     * Each callback carries an ad type code so that one receiver can tell which kind of ad raised
     * the event.
     */
    public interface AdHandlerListener {
        void onAdLoaded(int adType);
        void onAdOpened(int adType);
        void onAdClosed(int adType);
        void onAdClicked(int adType);
        void onAdFailedToLoad(int adType);
    }

    /**
     * Loads a single native ad.
     *
     * @param adId string resource of the ad unit id
     */

    public void loadFirstNativeAd(int adId) {
        // Requests one native ad for the unit whose id is read from the given string resource.
        // Videos start muted. Success goes to UnifiedAdLoadedListener and failure goes to
        // AdLoadFailedListener, both bound to this handler. Unlike the other loaders, this method
        // has no pro or ADS_DISABLED check.
        Log.i("AdvertiseHandler", "loadFirstNativeAd: ");
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(adId));
        builder.forUnifiedNativeAd(new UnifiedAdLoadedListener(this));
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdLoadFailedListener(this)).build();
        adLoader.loadAd(initAdRequest());
    }

    /**
     * Destroys all loaded native ads
     */
    public void destroyNativeAds() {
        // Works only when the cache holds at least one ad. With an empty cache, recentlyUpdated is
        // left as it is. Null entries are skipped rather than destroyed.
        if (listUnifiedNativeAds != null && listUnifiedNativeAds.size() > 0) {
            for (UnifiedNativeAd uNativeAd : listUnifiedNativeAds) {
                if (uNativeAd != null) {
                    uNativeAd.destroy();
                    Log.e("AdvertiseHandler", "UnifiedNativeAd: Native Ad Destroy Successfully.");
                }
            }
            // Both lists are cleared together so that indexes left in recentlyUpdated cannot
            // select ads from a later, different cache.
            this.listUnifiedNativeAds.clear();
            this.recentlyUpdated.clear();
        }
    }

    /**
     * Destroys the given native ad
     *
     * @param unifiedNativeAd
     */
    public final void destroyAd(UnifiedNativeAd unifiedNativeAd) {
        // Destroys only the given ad. It does not remove the ad from listUnifiedNativeAds, so
        // callers must drop their own references.
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
            Log.e("AdvertiseHandler", "UnifiedNativeAd: Single Ad Destroy Successfully.");
        }
    }

    /**
     * Loads and refreshes native ads, unless the pro version was purchased
     *
     * @param adLayout
     * @param adId
     * @param nativeAdType
     * @param shouldAnimate
     */

    public void loadNativeAd(FrameLayout adLayout, int adId, int nativeAdType, boolean shouldAnimate) {
        // For pro or disabled builds the whole container is collapsed with GONE, and no native
        // request is made.
        Log.i("AdvertiseHandler", "loadNativeAd: " + adId);
        if (SessionManager.getInstance().hasPurchasedPro() || AppConstants.ADS_DISABLED) {
            adLayout.setVisibility(View.GONE);
        } else {
            refreshAd(adLayout, adId, nativeAdType, shouldAnimate);
        }
    }

    /**
     * Method to Refresh Loaded Native Ad
     */
    public void refreshAd(final FrameLayout adLayout, final int adId, final int nativeAdType, final boolean shouldAnimate) {
        // Works in three steps on the same container. First it shows a house promotion. Then it
        // shows a cached native ad if one exists. Finally it starts a new native load. Each later
        // step can replace what the earlier one placed in adLayout.
        Log.i("AdvertiseHandler", "refreshAd: " + adId + "\tnativeAdType: " + nativeAdType);

        // Inflating and loading into a finished activity would fail, so nothing is done once the
        // activity is no longer alive, and a null container is likewise ignored.
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }

        if (adLayout == null) {
            return;
        }

        // Every case, including default, assigns a real layout. adHomeLayout therefore never stays
        // 0, and the check below always passes.
        int adHomeLayout = 0;
        switch (nativeAdType) {
            case CONST_NATIVE_AD_TYPE_SMALL:
                adHomeLayout = R.layout.ad_home_native_small;
                break;
            case CONST_NATIVE_AD_TYPE_MEDIUM:
                adHomeLayout =R.layout.ad_content_native;
                break;
            case CONST_NATIVE_AD_TYPE_LARGE:
                adHomeLayout = R.layout.ad_home_content_native_comman;
                break;
            default:
                adHomeLayout = R.layout.ad_content_native;
                break;
        }

        try {
            if (adHomeLayout != 0) {
                // Clears earlier content so that repeated refreshes replace the view instead of
                // stacking views in the FrameLayout.
                adLayout.removeAllViews();
                View adView = context.getLayoutInflater().inflate(adHomeLayout, null);
                adLayout.addView(adView);

                // Reload the advertised apps if the list is empty
                if (appList != null && appList.isEmpty()) {
                    // Refills from AdsManager2 only after the local copy has become empty. A
                    // non-empty list is reused as it stands.
                    appList.addAll(AdsManager2.getInstance().getAdvertises());
                }

                // A non-empty list with a null first entry is treated as empty and hides the
                // container. Shuffling in place makes index 0 a random pick. For example, [A, B,
                // C] might become [C, A, B], and C would be shown.
                if (appList != null && appList.size() > 0 && appList.get(0) != null) {
                    Log.i("AdvertiseHandler", "refreshAd 1 : appList size : " + appList.size());
                    Collections.shuffle(appList);
                    switch (nativeAdType) {
                        case CONST_NATIVE_AD_TYPE_SMALL:
                            populateSmallAppView(adView, appList.get(0), shouldAnimate);
                            break;
                        case CONST_NATIVE_AD_TYPE_MEDIUM:
                            // Medium house ads keep the inflated layout without data, yet the
                            // container is still made visible below.
                            break;
                        case CONST_NATIVE_AD_TYPE_LARGE:
                            populateLargeAppView(adView, appList.get(0), shouldAnimate);
                            break;
                        default:
                            break;
                    }
                    adLayout.setVisibility(View.VISIBLE);
                } else {
                    Log.i("AdvertiseHandler", "refreshAd 2 : appList size : 0");
                    adLayout.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            // Any failure in the house-ad step is printed and swallowed, so the cached ad and the
            // new load below still run.
            e.printStackTrace();
        }

        try {
            // A cached native ad, when there is one, replaces the house promotion that was just
            // placed in the same container.
            if (listUnifiedNativeAds != null && !listUnifiedNativeAds.isEmpty()) {
                Log.i("AdvertiseHandler", "UnifiedNativeAd List Size : " + listUnifiedNativeAds.size());
                // Example: with 4 cached ads and recentlyUpdated [2, 0], ad 2 is shown and the
                // queue becomes [0]. If the head were 5, which is not below the size of 4, a
                // random ad is shown and the head is not removed, so every later call takes the
                // random path until the queue is cleared.
                if (recentlyUpdated != null && recentlyUpdated.size() > 0 && listUnifiedNativeAds.size() > recentlyUpdated.get(0)) {
                    Log.i("AdvertiseHandler", "UnifiedNativeAd recentlyUpdated Before Selection : " + recentlyUpdated.toString());
                    UnifiedNativeAd myAd = listUnifiedNativeAds.get(recentlyUpdated.get(0));
                    displayNativeAd(adLayout, myAd, nativeAdType, shouldAnimate);
                    recentlyUpdated.remove(0);
                    Log.i("AdvertiseHandler", "UnifiedNativeAd recentlyUpdated After Selection : " + recentlyUpdated.toString());
                } else {
                    // randomInt includes both bounds, so with 3 cached ads the selection is 0, 1
                    // or 2.
                    int selection = randomInt(0, listUnifiedNativeAds.size() - 1);
                    UnifiedNativeAd myAd = listUnifiedNativeAds.get(selection);
                    displayNativeAd(adLayout, myAd, nativeAdType, shouldAnimate);
                }
            }

            // A new request is always made, even right after a cached ad was shown.
            // LayoutAdLoadedListener receives the same container, type and animate flag, so a
            // successful load can render into this container again.
            AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(adId));
            builder.forUnifiedNativeAd(new LayoutAdLoadedListener(AdvertiseHandler.this, adLayout, nativeAdType, shouldAnimate));
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new AdLoadFailedListener(AdvertiseHandler.this)).build();
            adLoader.loadAd(initAdRequest());
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Displays the given native ad in the layout
     */
    public final void displayNativeAd(FrameLayout adLayout, UnifiedNativeAd ad, int nativeAdType, final boolean shouldAnimate) {
        // The layout is chosen from the type and whether the ad names an advertiser. The view is
        // populated before it is attached, and only then is the container made visible. The
        // inflated root must be a UnifiedNativeAdView. A failed cast or a missing child view
        // throws, is caught here, and collapses the container.
        try {
            UnifiedNativeAdView adView;
            boolean noAdvertiser = hasNoAdvertiser(ad);
            int layout = getLayoutId(nativeAdType, noAdvertiser);

            adView = (UnifiedNativeAdView) context.getLayoutInflater().inflate(layout, null);
            populateAdView(nativeAdType, noAdvertiser, ad, adView, shouldAnimate);
            adLayout.removeAllViews();
            adLayout.addView(adView);
            adLayout.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            adLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public final boolean hasNoAdvertiser(UnifiedNativeAd ad) {
        // A null ad yields false, and so does an ad that names an advertiser. Only a present ad
        // with no advertiser yields true.
        return ad != null && ad.getAdvertiser() == null;
    }

    /**
     * Small ads use populateContentAdView when there is no advertiser and populateInstallAdView
     * otherwise. Large ads always use populateMediaAdView. Medium and unknown types never reach
     * setNativeAd, so that view is shown without being registered with the SDK.
     */
    public final void populateAdView(int nativeAdType, boolean noAdvertiser, UnifiedNativeAd ad, UnifiedNativeAdView adView, boolean shouldAnimate) {

        // Medium ads are left unpopulated
        switch (nativeAdType) {
            case CONST_NATIVE_AD_TYPE_SMALL:
                if (noAdvertiser) {
                    populateContentAdView(ad, adView, shouldAnimate);
                } else {
                    populateInstallAdView(ad, adView, shouldAnimate);
                }
                break;

            case CONST_NATIVE_AD_TYPE_LARGE:
                if (noAdvertiser) {
                    populateMediaAdView(ad, adView, shouldAnimate);
                } else {
                    populateMediaAdView(ad, adView, shouldAnimate);
                }
                break;

            default:
                break;
        }
    }

    public final int getLayoutId(int nativeAdType, boolean noAdvertiser) {
        // Unknown types keep the medium layout assigned here. Small picks ad_install_native_small
        // when there is no advertiser and ad_content_native_small otherwise. Large uses one layout
        // whatever the advertiser value.
        int layout = R.layout.ad_content_native;
        switch (nativeAdType) {
            case CONST_NATIVE_AD_TYPE_SMALL:
                if (noAdvertiser) {
                    layout = R.layout.ad_install_native_small;
                } else {
                    layout = R.layout.ad_content_native_small;
                }

                break;

            case CONST_NATIVE_AD_TYPE_MEDIUM:
                layout = R.layout.ad_content_native;
                break;

            case CONST_NATIVE_AD_TYPE_LARGE:
                layout = R.layout.ad_content_native_comman;
                break;
        }
        return layout;
    }

    /**
     * Populate Install Ad View
     */
    public final void populateInstallAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, boolean shouldAnimate) {

        // The layout must contain layNativeLogo and every asset id registered below. A missing id
        // leaves a null view, and the casts that follow then throw into displayNativeAd's catch.
        // When the icon is absent, the icon keeps its space but its logo container collapses.
        RelativeLayout layNativeLogo = adView.findViewById(R.id.layNativeLogo);

        // Set other ad assets.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_text_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_text_body));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_text_advertiser));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
            layNativeLogo.setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
            layNativeLogo.setVisibility(View.VISIBLE);
        }

        // Advertiser is optional, so an absent advertiser collapses its line with GONE instead of
        // leaving blank space.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        if (shouldAnimate) {
            animateNativeAdView(adView);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Populate Content Ad View
     */
    public final void populateContentAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, boolean shouldAnimate) {

        // Registers headline, stars, store and call to action but no body. The layout therefore
        // needs those ids plus layNativeLogo. An absent star rating or store keeps its space with
        // INVISIBLE, so the row layout does not shift.
        RelativeLayout layNativeLogo = adView.findViewById(R.id.layNativeLogo);

        // Set other ad assets.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_text_headline));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
            layNativeLogo.setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
            layNativeLogo.setVisibility(View.VISIBLE);
        }

        // The SDK gives the rating as a Double, which is unboxed to a float for RatingBar. A null
        // rating hides the bar, so no unboxing is attempted.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());

            adView.getStarRatingView().setVisibility(View.VISIBLE);

        }

        // Any non-null store shows the same bundled store icon. The store text itself is never
        // displayed.
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getStoreView()).setImageResource(R.drawable.ic_admob_google_play);
        }

        if (shouldAnimate) {
            animateNativeAdView(adView);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Populate Media Ad View
     */
    public final void populateMediaAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, boolean shouldAnimate) {
        // The video controller is read first and given VideoLifecycleListener callbacks for this
        // handler, so this path expects getVideoController() to return a controller even for ads
        // without video.
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoLifecycleListener(AdvertiseHandler.this));

        MediaView adMediaView = adView.findViewById(R.id.ad_media);

        //Ad Loading ProgressBar
        ProgressBar progressBar = adView.findViewById(R.id.progressBar);

        // Set the media view.
        adView.setMediaView(adMediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_text_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_text_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_text_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Assets are already on hand when this runs, so the layout's loading spinner is hidden
        // right away.
        progressBar.setVisibility(View.GONE);

        // Here an absent icon, price, store or rating collapses with GONE, unlike the content
        // view, which keeps empty space with INVISIBLE.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getStoreView()).setImageResource(R.drawable.ic_admob_google_play);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (shouldAnimate) {
            animateNativeAdView(adView);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Compares the advertisers of two native ads
     *
     * @param ad1
     * @param ad2
     * @return true if both are null or equal
     */
    public final boolean isSameAdvertiser(UnifiedNativeAd ad1, UnifiedNativeAd ad2) {
        // Null-safe equality on advertiser. Two nulls count as the same, and one null against a
        // value counts as different. Example: null and null gives true, "X" and null gives false.
        // Both ads must be non-null.
        if (ad1.getAdvertiser() == null && ad2.getAdvertiser() == null) {
            return true;
        } else if (ad1.getAdvertiser() != null && ad2.getAdvertiser() != null) {
            return ad1.getAdvertiser().equals(ad2.getAdvertiser());
        } else {
            return false;
        }
    }

    /**
     * Same null rules as isSameAdvertiser, applied to star rating. Double.equals compares values,
     * so 4.5 and 4.5 match.
     */
    public final boolean isSameStarRating(UnifiedNativeAd ad1, UnifiedNativeAd ad2) {
        if (ad1.getStarRating() == null && ad2.getStarRating() == null) {
            return true;
        } else if (ad1.getStarRating() != null && ad2.getStarRating() != null) {
            return ad1.getStarRating().equals(ad2.getStarRating());
        } else {
            return false;
        }
    }

    /**
     * Same null rules as isSameAdvertiser, applied to the store string.
     */
    public final boolean isSameStore(UnifiedNativeAd ad1, UnifiedNativeAd ad2) {
        if (ad1.getStore() == null && ad2.getStore() == null) {
            return true;
        } else if (ad1.getStore() != null && ad2.getStore() != null) {
            return ad1.getStore().equals(ad2.getStore());
        } else {
            return false;
        }
    }

    /**
     * Same null rules as isSameAdvertiser, applied to the price string.
     */
    public final boolean isSamePrice(UnifiedNativeAd ad1, UnifiedNativeAd ad2) {
        if (ad1.getPrice() == null && ad2.getPrice() == null) {
            return true;
        } else if (ad1.getPrice() != null && ad2.getPrice() != null) {
            return ad1.getPrice().equals(ad2.getPrice());
        } else {
            return false;
        }
    }

    /**
     * Populate Small App View
     */
    public final void populateSmallAppView(View adView, final AdvertiseItem advertiseItem, boolean shouldAnimate) {
        // Renders a house promotion into a plain inflated view, with no SDK registration. The
        // progress bar is made visible before the icon load starts and is handed to
        // ProgressBarRequestListener along with the request.
        ProgressBar progressBar = adView.findViewById(R.id.progressBar);
        ImageView imgAppIcon = adView.findViewById(R.id.ad_app_icon);
        TextView txtName = adView.findViewById(R.id.ad_text_headline);
        TextView txtDetails = adView.findViewById(R.id.ad_text_body);
        Button btnInstall = adView.findViewById(R.id.ad_call_to_action);

        txtName.setText(advertiseItem.getName());
        txtDetails.setText(advertiseItem.getAppDescription());

        //ImageLoader - Download Logo
        progressBar.setVisibility(View.VISIBLE);
        ImageLoader imageLoader = new ImageLoader(context);
        imageLoader.loadImage(imgAppIcon, advertiseItem.getAppLogoThumbnailImg(), new ProgressBarRequestListener(this, progressBar));

        // Each tappable view gets its own listener carrying the same id and URL, so a tap on any
        // of them opens and records the same promotion.
        txtName.setOnClickListener(new AdClickListener(advertiseItem.getAdsId(), advertiseItem.getUrl()));
        imgAppIcon.setOnClickListener(new AdClickListener(advertiseItem.getAdsId(), advertiseItem.getUrl()));
        txtDetails.setOnClickListener(new AdClickListener(advertiseItem.getAdsId(), advertiseItem.getUrl()));
        btnInstall.setOnClickListener(new AdClickListener(advertiseItem.getAdsId(), advertiseItem.getUrl()));

        if (shouldAnimate) {
            animateView(adView, true);
        }
    }

    /**
     * Click Listener Helper Class
     */
    private class AdClickListener implements View.OnClickListener {

        /**
         * URL opened and id recorded for this promotion. Both are fixed when the listener is
         * constructed.
         */
        public String adUrl = "";
        public int adId = 0;

        public AdClickListener(int adId, String url) {
            this.adUrl = url;
            this.adId = adId;
        }

        @Override
        public void onClick(View view) {
            // Open the advertised app's link and record the click
            switch (view.getId()) {
                case R.id.ad_app_icon:
                case R.id.ad_call_to_action:
                case R.id.ad_image:
                case R.id.ad_text_body:
                case R.id.ad_text_headline:
                    ActivityUtils.openUrl(context, adUrl);
                    AdsManager2.getInstance().trackAppInstall(adId, 5, false);
                    break;
            }
        }
    }

    /**
     * Populate Large App View
     */
    public final void populateLargeAppView(View adView, final AdvertiseItem advertiseItem, boolean shouldAnimate) {
        // House promotions have no rating, price or store, so those three views are hidden up
        // front. The icon loads at Glide's IMMEDIATE priority, with AppIconLoadCallback receiving
        // its spinner and image view.
        ProgressBar progressBar = adView.findViewById(R.id.progressBar);
        ProgressBar progressBarBanner = adView.findViewById(R.id.progressBarBanner);

        ImageView imgAppIcon = adView.findViewById(R.id.ad_app_icon);
        ImageView imgAd = adView.findViewById(R.id.ad_image);

        TextView txtName = adView.findViewById(R.id.ad_text_headline);
        TextView txtDetails = adView.findViewById(R.id.ad_text_body);
        Button btnInstall = adView.findViewById(R.id.ad_call_to_action);

        RatingBar adStars = adView.findViewById(R.id.ad_stars);
        TextView adPrice = adView.findViewById(R.id.ad_text_price);
        ImageView adStore = adView.findViewById(R.id.ad_store);

        adStars.setVisibility(View.GONE);
        adPrice.setVisibility(View.GONE);
        adStore.setVisibility(View.GONE);

        //ImageLoader - Download Logo
        progressBar.setVisibility(View.VISIBLE);
        ImageLoader imageLoader = new ImageLoader(context);
        imageLoader.loadImage(imgAppIcon, advertiseItem.getAppLogoThumbnailImg(), new AppIconLoadCallback(this, progressBar, imgAppIcon), Priority.IMMEDIATE);

        // Content type 2 uses the GIF feature graphic, others the compressed image
        String fgImageUrl = null;
        // A null content type takes the compressed-image branch. Example: content type 2 with an
        // empty GIF string leaves fgImageUrl null, and that null is still passed to loadImage
        // below.
        if (advertiseItem.getContentType() != null && advertiseItem.getContentType() == 2) {
            if (advertiseItem.getFeatureGraphicGif() != null && advertiseItem.getFeatureGraphicGif().length() > 0) {
                fgImageUrl = advertiseItem.getFeatureGraphicGif();
            }
        } else {
            if (advertiseItem.getFgCompressedImg() != null && advertiseItem.getFgCompressedImg().length() > 0) {
                fgImageUrl = advertiseItem.getFgCompressedImg();
            }
        }

        //ImageLoader - Download FG Image
        progressBarBanner.setVisibility(View.VISIBLE);
        imageLoader = new ImageLoader(context);
        // A second ImageLoader loads the feature image at IMMEDIATE priority.
        // FeatureImageLoadCallback receives both the image view and the banner spinner.
        imageLoader.loadImage(imgAd, fgImageUrl, new FeatureImageLoadCallback(this, imgAd, progressBarBanner), Priority.IMMEDIATE);

        txtName.setText(advertiseItem.getName());
        txtDetails.setText(advertiseItem.getAppDescription());

        //Set Text Limit of Headline & Description
        txtName.setMaxLines(2);
        // Headline and body are capped at 2 and 3 lines, with a trailing ellipsis, so long store
        // text cannot stretch the large card.
        txtName.setEllipsize(TextUtils.TruncateAt.END);
        txtDetails.setMaxLines(3);
        txtDetails.setEllipsize(TextUtils.TruncateAt.END);

        txtName.setOnClickListener(new AdClickListener(advertiseItem.getAdsId(), advertiseItem.getUrl()));
        txtDetails.setOnClickListener(new AdClickListener(advertiseItem.getAdsId(), advertiseItem.getUrl()));
        imgAppIcon.setOnClickListener(new AdClickListener(advertiseItem.getAdsId(), advertiseItem.getUrl()));
        imgAd.setOnClickListener(new AdClickListener(advertiseItem.getAdsId(), advertiseItem.getUrl()));
        // Unlike the small view, the feature image is also tappable here, which is why ad_image
        // appears in AdClickListener's id list.
        btnInstall.setOnClickListener(new AdClickListener(advertiseItem.getAdsId(), advertiseItem.getUrl()));

        if (shouldAnimate) {
            animateView(adView, true);
        }
    }

    /**
     * Populate Animation on Ad Views
     */
    public final void animateAdView(AdView adView) {
        // Picks one of eight one-shot effects, each lasting 700 ms. The repeat count is 1 or 2
        // depending on the effect. Any failure from the animation library is printed and ignored,
        // so a bad animation never blocks showing the banner.
        try {
            int randomAnimation = randomInt(1, 8);
            switch (randomAnimation) {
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
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Populate Animation on Native Ad View
     */
    public final void animateNativeAdView(UnifiedNativeAdView adView) {
        // Same eight choices, timings and repeat counts as animateAdView, applied to a native ad
        // view. populateInstallAdView, populateContentAdView and populateMediaAdView call it just
        // before setNativeAd.
        try {
            int randomAnimation = randomInt(1, 8);
            switch (randomAnimation) {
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
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Populate Animation on Views
     */

    public final void animateView(View adView, boolean isAnimateView) {
        // isAnimateView selects between two ranges. true maps to cases 5 to 12, which are one-shot
        // 700 ms effects. false maps to cases 1 to 4, which loop forever at 1350 ms per cycle
        // until the animation is stopped. Example: randomInt(5, 12) returning 9 plays Shake twice
        // at 700 ms. Both callers in this class pass true.
        try {
            int randomAnimation = 0;
            if (isAnimateView) {
                randomAnimation = randomInt(5, 12);
            } else {
                randomAnimation = randomInt(1, 4);
            }
            switch (randomAnimation) {
                case 1:
                    YoYo.with(Techniques.Flash)
                            .duration(1350)
                            .repeat(YoYo.INFINITE)
                            .playOn(adView);
                    break;

                case 2:
                    YoYo.with(Techniques.FadeIn)
                            .duration(1350)
                            .repeat(YoYo.INFINITE)
                            .playOn(adView);
                    break;

                case 3:
                    YoYo.with(Techniques.Shake)
                            .duration(1350)
                            .repeat(YoYo.INFINITE)
                            .playOn(adView);
                    break;

                case 4:
                    YoYo.with(Techniques.BounceIn)
                            .duration(1350)
                            .repeat(YoYo.INFINITE)
                            .playOn(adView);
                    break;

                case 5:
                    YoYo.with(Techniques.Flash)
                            .duration(700)
                            .repeat(1)
                            .playOn(adView);
                    break;

                case 6:
                    YoYo.with(Techniques.FadeIn)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;

                case 7:
                    YoYo.with(Techniques.Landing)
                            .duration(700)
                            .repeat(1)
                            .playOn(adView);
                    break;

                case 8:
                    YoYo.with(Techniques.FlipInX)
                            .duration(700)
                            .repeat(1)
                            .playOn(adView);
                    break;

                case 9:
                    YoYo.with(Techniques.Shake)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;

                case 10:
                    YoYo.with(Techniques.BounceIn)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;

                case 11:
                    YoYo.with(Techniques.RubberBand)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;

                case 12:
                    YoYo.with(Techniques.StandUp)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Both bounds are inclusive. Example: min 5 and max 12 gives nextInt(8), a value from 0 to 7,
     * plus 5, so the result is 5 to 12. If max is less than min, the bound is 0 or negative and
     * nextInt throws IllegalArgumentException. A new Random is created on every call.
     */
    public static int randomInt(int min, int max) {
        Random r = new Random();
        int randommakFun = r.nextInt((max - min) + 1) + min;
        return randommakFun;
    }
}
