/*
 * Drives the app's ad display: AdMob banners, interstitials and native ads, plus house ads drawn
 * from AppDataManager's advertise list into inflated layouts. Every AdMob request is built by
 * initAdRequest, which registers the static test-device list. The banner, interstitial and
 * house-ad paths first check AppDataManager.isFree() and do nothing, or hide the container, when
 * it is true. House ads are shown by refreshAd, which picks a layout from the native-ad type,
 * shuffles appList and binds its first entry, optionally starting a random YoYo animation.
 * Interstitials need initInterstitialAdd before requestNewInterstitial and showInterstitialAd.
 */
package unnamed;

import com.bg.covermaker.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import com.bumptech.glide.Priority;

public class FontAdvertiseHandler implements Serializable {

    /**
     * Native ad type codes read by refreshAd and loadNativeAd; any other value falls back to the
     * medium layout.
     */
    public static final int CONST_NATIVE_AD_TYPE_SMALL = 1;
    public static final int CONST_NATIVE_AD_TYPE_MEDIUM = 2;
    public static final int CONST_NATIVE_AD_TYPE_LARGE = 3;
    public static final int CONST_NATIVE_AD_TYPE_FULL_SCREEN = 4;

    /**
     * Shared by all instances; every id here is added as a test device to each request built by
     * initAdRequest.
     */
    public static ArrayList<String> testDeviceList = new ArrayList<>();

    static {
        Log.i("ObFontAdvertiseHandler", "static initializer: ");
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
        testDeviceList.add("923043F03E46F7198821351D041FED4E");
        testDeviceList.add("E5699AB6450A47DBEA2CEDD742A4DE5B");
        testDeviceList.add("26FF354B48CD5EC0912B0990993AD824");
        testDeviceList.add("45404B00C11A8DFD94204261E89A9687");
        testDeviceList.add("2883F3940CCFED0DCE3463DC60C7F69D");
    }

    public AdHandlerListener adHandlerListener;
    /**
     * Null until initInterstitialAdd runs for a user who is not ad-free; the request, check and
     * show methods all use it.
     */
    public InterstitialAd mInterstitialAd;

    public ArrayList<AppInfo> appList = new ArrayList<>();
    /**
     * Native ads are held here so destroyNativeAds can release them; recentlyUpdated is cleared
     * together with this list.
     */
    public ArrayList<UnifiedNativeAd> listUnifiedNativeAds = new ArrayList<>();
    public ArrayList<Integer> recentlyUpdated = new ArrayList<>();

    public Context context;

    /**
     * Starts appList from the current advertise list; refreshAd refills it if it is later found
     * empty.
     */
    public FontAdvertiseHandler(Context context) {
        this.context = context;
        appList.clear();
        appList.addAll(AppDataManager.getInstance().getAdvertise());
        Log.i("ObFontAdvertiseHandler", "ObFontAdvertiseHandler: " + testDeviceList.toString());
    }

    /**
     * Treats two null advertisers as equal, one null and one set as different, and otherwise
     * compares with equals. The three methods below apply the same rule to price, star rating and
     * store.
     */
    public final boolean isSameAdvertiser(UnifiedNativeAd dBAd, UnifiedNativeAd newAd) {
        boolean isAdSame = false;
        if (dBAd.getAdvertiser() == null && newAd.getAdvertiser() == null) {
            isAdSame = true;
        } else if (dBAd.getAdvertiser() != null && newAd.getAdvertiser() != null) {
            if (dBAd.getAdvertiser().equals(newAd.getAdvertiser())) {
                isAdSame = true;
            }
        }
        return isAdSame;
    }

    public final boolean isSamePrice(UnifiedNativeAd dBAd, UnifiedNativeAd newAd) {
        boolean isAdSame = false;
        if (dBAd.getPrice() == null && newAd.getPrice() == null) {
            isAdSame = true;
        } else if (dBAd.getPrice() != null && newAd.getPrice() != null) {
            if (dBAd.getPrice().equals(newAd.getPrice())) {
                isAdSame = true;
            }
        }
        return isAdSame;
    }

    public final boolean isSameStarRating(UnifiedNativeAd dBAd, UnifiedNativeAd newAd) {
        boolean isAdSame = false;
        if (dBAd.getStarRating() == null && newAd.getStarRating() == null) {
            isAdSame = true;
        } else if (dBAd.getStarRating() != null && newAd.getStarRating() != null) {
            if (dBAd.getStarRating().equals(newAd.getStarRating())) {
                isAdSame = true;
            }
        }
        return isAdSame;
    }

    public final boolean isSameStore(UnifiedNativeAd dBAd, UnifiedNativeAd newAd) {
        boolean isAdSame = false;
        if (dBAd.getStore() == null && newAd.getStore() == null) {
            isAdSame = true;
        } else if (dBAd.getStore() != null && newAd.getStore() != null) {
            if (dBAd.getStore().equals(newAd.getStore())) {
                isAdSame = true;
            }
        }
        return isAdSame;
    }

    /**
     * Destroys each non-null native ad, then clears both the ad list and recentlyUpdated. When the
     * list is null or empty nothing is touched, including recentlyUpdated.
     */
    public void destroyNativeAds() {
        if (listUnifiedNativeAds != null && listUnifiedNativeAds.size() > 0) {
            for (UnifiedNativeAd unifiedNativeAd : listUnifiedNativeAds) {
                if (unifiedNativeAd != null) {
                    unifiedNativeAd.destroy();
                    Log.e("ObFontAdvertiseHandler", "UnifiedNativeAd: Native Ad Destroy Successfully.");
                }
            }
            listUnifiedNativeAds.clear();
            recentlyUpdated.clear();
        }
    }

    /**
     * Method For request New Ad
     */
    public AdRequest initAdRequest() {
        Log.i("ObFontAdvertiseHandler", "initAdRequest: ");
        // The extras bundle is attached empty through addNetworkExtrasBundle, so it adds no extra
        // parameters to the request.
        Bundle extras = new Bundle();
        AdRequest.Builder b = new AdRequest.Builder();
        for (String s : testDeviceList) {
            b.addTestDevice(s);
        }
        return b.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }

    /**
     * Creates a fresh InterstitialAd for the given unit id and starts loading it. When isFree() is
     * true, mInterstitialAd is left as it was, possibly null.
     */
    public void initInterstitialAdd(String adMobInterstitialAdId) {
        Log.e("ObFontAdvertiseHandler", "Has purchased Ad Free? " + AppDataManager.getInstance().isFree());
        if (AppDataManager.getInstance().isFree()) { //Check if purchased
            return;
        }
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(adMobInterstitialAdId);
        requestNewInterstitial();
    }

    /**
     * Reports true only when isFree() is false, an interstitial exists and it has finished
     * loading.
     */
    public boolean isInterstitialAdLoaded() {
        Log.e("ObFontAdvertiseHandler", "Has purchased pro? " + AppDataManager.getInstance().isFree());
        if (AppDataManager.getInstance().isFree()) {
            return false;
        } else if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Loading starts before the listener is set. Listener events are forwarded to
     * adHandlerListener with size code 1, and a loaded banner also gets a random entrance
     * animation.
     */
    public void loadBannerAdd(final AdView mAdView) {
        Log.e("ObFontAdvertiseHandler", "Has purchased pro? " + AppDataManager.getInstance().isFree());
        if (AppDataManager.getInstance().isFree()) { //Check if purchased
            return;
        }

        mAdView.loadAd(initAdRequest());

        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdFailedToLoad(int error) {
                // These null checks let banners load and animate with no handler listener set.
                if (adHandlerListener != null) {
                    adHandlerListener.onAdFailedToLoad(error);
                }
            }

            @Override
            public void onAdClosed() {
                if (adHandlerListener != null) {
                    adHandlerListener.onAdClosed(1);
                }
            }

            @Override
            public void onAdOpened() {
                if (adHandlerListener != null) {
                    adHandlerListener.onAdOpened(1);
                }
            }

            @Override
            public void onAdLoaded() {
                // The animation runs before the listener is told, so it plays even when no
                // listener is set.
                animateAdView(mAdView);
                if (adHandlerListener != null) {
                    adHandlerListener.onAdImpression(1);
                }
            }
        });

    }

    /**
     * Takes a string resource id for the unit, not the id itself. Loaded ads go to
     * NativeAdLoadedListener and failures to NativeAdFailedListener, both given this handler, and
     * video starts muted. Unlike the other loaders, it does not check isFree().
     */
    public void loadFirstNativeAd(@StringRes int adMobNativeAdId) {
        Log.i("ObFontAdvertiseHandler", "loadFirstNativeAd: ");
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(adMobNativeAdId));

        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        // The failure listener is attached when the loader is built, before loadAd starts the
        // request.
        AdLoader adLoader = builder.withAdListener(new NativeAdFailedListener(this)).build();

        adLoader.loadAd(initAdRequest());
    }

    /**
     * Hides the container for ad-free users; otherwise hands off to refreshAd with the same
     * arguments.
     */
    public void loadNativeAd(final FrameLayout layAdContainer, final int nativeAdPosition, final int nativeAdType, boolean setAnimation) {
        Log.i("ObFontAdvertiseHandler", "loadNativeAd: " + nativeAdPosition);

        if (AppDataManager.getInstance().isFree()) {
            layAdContainer.setVisibility(View.GONE);
        } else {
            refreshAd(layAdContainer, nativeAdPosition, nativeAdType, setAnimation);
        }
    }

    public void refreshAd(final FrameLayout layAdContainer, int addItem, int nativeAdType, boolean setAnimation) {

        Log.i("ObFontAdvertiseHandler", "refreshAd: " + addItem + "\tnativeAdType: " + nativeAdType);
        // Stops when the context's activity is no longer alive, since the layout is inflated
        // through that Activity below.
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        if (layAdContainer == null) {
            return;
        }
        // The outer catch covers the layout choice; the inner one covers inflation, binding and
        // image loading.
        try {
            int adContentLayoutId = 0;
            // Maps the type to a layout: type 1 gives the small home layout and type 4 the
            // full-screen one, while 0 or 5 fall to the default medium layout.
            switch (nativeAdType){
                case CONST_NATIVE_AD_TYPE_SMALL :
                    adContentLayoutId = R.layout.ob_font_ad_home_native_small;
                    break;
                case CONST_NATIVE_AD_TYPE_MEDIUM :
                    adContentLayoutId = R.layout.ob_font_ad_content_native;
                    break;
                case CONST_NATIVE_AD_TYPE_LARGE :
                    adContentLayoutId = R.layout.ob_font_ad_home_content_native_comman;
                    break;
                case CONST_NATIVE_AD_TYPE_FULL_SCREEN :
                    adContentLayoutId = R.layout.ob_font_ad_home_content_native_full_screen;
                    break;
                default:
                    adContentLayoutId = R.layout.ob_font_ad_content_native;
                    break;
            }
            if (adContentLayoutId != 0){
                try {
                    layAdContainer.removeAllViews();
                    // Requires the context to be an Activity. A ClassCastException here is caught
                    // by the inner try and printed, leaving the container emptied.
                    View adLayout = ((Activity) context).getLayoutInflater().inflate(adContentLayoutId, null);
                    layAdContainer.addView(adLayout);

                    // Refills from AppDataManager when the list is empty, so a list emptied
                    // earlier recovers on the next refresh.
                    if (appList != null && appList.isEmpty())
                        appList.addAll(AppDataManager.getInstance().getAdvertise());

                    // With no usable first entry the container is hidden and nothing is bound.
                    if (appList == null || appList.size() <= 0 || appList.get(0) == null) {
                        Log.i("ObFontAdvertiseHandler", "refreshAd 2 : appList size : 0");
                        layAdContainer.setVisibility(View.GONE);
                        return;
                    }
                    Log.i("ObFontAdvertiseHandler", "refreshAd 1 : appList size : " + appList.size());

                    // Shuffling in place and then taking index 0 picks a random app on each
                    // refresh; with three entries, each has a one-in-three chance.
                    Collections.shuffle(appList);

                    switch (nativeAdType){
                        case CONST_NATIVE_AD_TYPE_SMALL :
                            bindSmallAppAd(adLayout, appList.get(0), setAnimation);
                            break;
                        case CONST_NATIVE_AD_TYPE_MEDIUM :
                            // The medium layout is inflated and made visible but left unbound.
                            break;
                        case CONST_NATIVE_AD_TYPE_LARGE :
                            bindLargeAppAd(adLayout, appList.get(0), setAnimation);
                            break;
                        case CONST_NATIVE_AD_TYPE_FULL_SCREEN :
                            bindLargeAppAd(adLayout, appList.get(0), setAnimation);
                            break;
                    }
                    // Reached only after binding, so a container hidden above for an empty list
                    // stays hidden.
                    layAdContainer.setVisibility(View.VISIBLE);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a new ad into the interstitial made by initInterstitialAdd, so that method must have
     * run first.
     */
    public void requestNewInterstitial() {
        Log.e("ObFontAdvertiseHandler", "Has purchased pro? " + AppDataManager.getInstance().isFree());
        if (AppDataManager.getInstance().isFree()) {
            return;
        }
        mInterstitialAd.loadAd(initAdRequest());
    }

    public void setAdHandlerListener(AdHandlerListener adHandlerListener) {
        this.adHandlerListener = adHandlerListener;
    }

    /**
     * Does nothing unless an interstitial exists and has loaded; after show(),
     * FontInterstitialAdListener receives its events.
     */
    public void showInterstitialAd() {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.setAdListener(new FontInterstitialAdListener(this));

            } else {
                return;
            }

        } else {
            return;
        }
    }

    /**
     * Destroys one native ad; a null argument is ignored.
     */
    public final void destroyAd(@Nullable UnifiedNativeAd oldNativeAd) {
        if (oldNativeAd != null) {
            oldNativeAd.destroy();
            Log.e("ObFontAdvertiseHandler", "UnifiedNativeAd: Single Ad Destroy Successfully.");
        }
    }

    /**
     * Expects the layout to contain the AdViewIds views used here. The progress bar is shown while
     * the icon loads and is handed to ImageLoadListener3, and each of the four views gets its own
     * click listener that opens the app's url.
     */
    public final void bindSmallAppAd(View adLayout, final AppInfo appInfo, boolean setAnimation) {

        ProgressBar adLoader = adLayout.findViewById(AdViewIds.progressBar);
        ImageView adAppIcon = adLayout.findViewById(AdViewIds.ad_app_icon);
        TextView adTextHeadline = adLayout.findViewById(AdViewIds.ad_text_headline);
        TextView adTextBody = adLayout.findViewById(AdViewIds.ad_text_body);
        Button adCallToAction = adLayout.findViewById(AdViewIds.ad_call_to_action);

        // Populate the app icon and texts and text views.
        adTextHeadline.setText((appInfo.getName()));
        adTextBody.setText(appInfo.getAppDescription());

        adLoader.setVisibility(View.VISIBLE);
        new ImageLoader(context).loadImage(adAppIcon, appInfo.getAppLogoThumbnailImg(), new ImageLoadListener3(this, adLoader));

        // Every listener carries the same ads id and url, so a tap on any of these views opens the
        // same link.
        adTextHeadline.setOnClickListener(new AdClickListener(appInfo.getAdsId(), appInfo.getUrl()));
        adAppIcon.setOnClickListener(new AdClickListener(appInfo.getAdsId(), appInfo.getUrl()));
        adTextBody.setOnClickListener(new AdClickListener(appInfo.getAdsId(), appInfo.getUrl()));
        adCallToAction.setOnClickListener(new AdClickListener(appInfo.getAdsId(), appInfo.getUrl()));

        if (setAnimation) {
            animateView(adLayout, true);
        }
    }

    /**
     * Binds icon, feature image and texts for the large and full-screen layouts; the star, price
     * and store views are hidden and left empty. Two progress bars track the icon and banner
     * loads, each handed to its own listener, and both loads use IMMEDIATE priority.
     */
    public final void bindLargeAppAd(View adLayout, final AppInfo appInfo, boolean setAnimation) {

        ProgressBar progressBar = adLayout.findViewById(AdViewIds.progressBar);
        ProgressBar med_progressBarBanner = adLayout.findViewById(AdViewIds.progressBarBanner);

        ImageView ad_app_icon = adLayout.findViewById(AdViewIds.ad_app_icon);
        ImageView ad_image = adLayout.findViewById(AdViewIds.ad_image);

        TextView ad_text_headline = adLayout.findViewById(AdViewIds.ad_text_headline);
        TextView ad_text_body = adLayout.findViewById(AdViewIds.ad_text_body);
        Button ad_call_to_action = adLayout.findViewById(AdViewIds.ad_call_to_action);
        View ad_stars = adLayout.findViewById(AdViewIds.ad_stars);
        View ad_text_price = adLayout.findViewById(AdViewIds.ad_text_price);
        View ad_store = adLayout.findViewById(AdViewIds.ad_store);

        ad_stars.setVisibility(View.GONE);
        ad_text_price.setVisibility(View.GONE);
        ad_store.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);
        // The icon listener receives both the progress bar and the icon view.
        new ImageLoader(context).loadImage(ad_app_icon, appInfo.getAppLogoThumbnailImg(), new ImageLoadListener4(this, progressBar, ad_app_icon), Priority.IMMEDIATE);

        String url = null;

        // Content type 2 selects the GIF feature graphic, and any other or null type selects the
        // compressed image. An empty or null string leaves url null, and it is still passed to the
        // loader.
        if (appInfo.getContentType() != null && appInfo.getContentType() == 2) {
            if (appInfo.getFeatureGraphicGif() != null && appInfo.getFeatureGraphicGif().length() > 0) {
                url = appInfo.getFeatureGraphicGif();
            }
        } else {
            if (appInfo.getFgCompressedImg() != null && appInfo.getFgCompressedImg().length() > 0) {
                url = appInfo.getFgCompressedImg();
            }
        }

        med_progressBarBanner.setVisibility(View.VISIBLE);
        new ImageLoader(context).loadImage(ad_image, url, new ImageLoadListener5(this, ad_image, med_progressBarBanner), Priority.IMMEDIATE);

        ad_text_headline.setText(appInfo.getName());
        ad_text_body.setText(appInfo.getAppDescription());

        // Clamps the headline to two lines and the body to three, each cut with a trailing
        // ellipsis.
        ad_text_headline.setMaxLines(2);
        ad_text_headline.setEllipsize(TextUtils.TruncateAt.END);

        ad_text_body.setMaxLines(3);
        ad_text_body.setEllipsize(TextUtils.TruncateAt.END);

        ad_text_headline.setOnClickListener(new AdClickListener(appInfo.getAdsId(), appInfo.getUrl()));
        ad_text_body.setOnClickListener(new AdClickListener(appInfo.getAdsId(), appInfo.getUrl()));
        ad_app_icon.setOnClickListener(new AdClickListener(appInfo.getAdsId(), appInfo.getUrl()));
        ad_image.setOnClickListener(new AdClickListener(appInfo.getAdsId(), appInfo.getUrl()));
        ad_call_to_action.setOnClickListener(new AdClickListener(appInfo.getAdsId(), appInfo.getUrl()));

        if (setAnimation) {
            animateView(adLayout, true);
        }
    }

    /**
     * randomInt(1, 8) returns 1 through 8 inclusive, so one of the eight cases runs and the
     * default is not reached. Each case plays for 700 ms with a repeat count of 1 or 2, and any
     * failure from the animation library is caught and printed.
     */
    public final void animateAdView(AdView adView) {
        try {
            int randomInt = randomInt(1, 8);
            switch (randomInt) {
                case (1):
                    YoYo.with(Techniques.Flash)
                            .duration(700)
                            .repeat(1)
                            .playOn(adView);
                    break;
                case (2):
                    YoYo.with(Techniques.FadeIn)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;
                case (3):
                    YoYo.with(Techniques.Landing)
                            .duration(700)
                            .repeat(1)
                            .playOn(adView);
                    break;
                case (4):
                    YoYo.with(Techniques.FlipInX)
                            .duration(700)
                            .repeat(1)
                            .playOn(adView);
                    break;
                case (5):

                    YoYo.with(Techniques.Shake)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;
                case (6):

                    YoYo.with(Techniques.BounceIn)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;
                case (7):

                    YoYo.with(Techniques.RubberBand)
                            .duration(700)
                            .repeat(2)
                            .playOn(adView);
                    break;
                case (8):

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
     * With repeat true, a finite animation from cases 5 to 12 is picked; with false, an endless
     * one from cases 1 to 4. The binders in this class pass true.
     */
    public final void animateView(View adLayout, boolean repeat) {
        try {

            // Cases 1-4 loop forever; cases 5-12 play only a few times.
            int randomInt = 0;
            if (repeat) {
                randomInt = randomInt(5, 12);
            } else {
                randomInt = randomInt(1, 4);
            }

            switch (randomInt) {
                case (1):
                    YoYo.with(Techniques.Flash)
                            .duration(1350)
                            .repeat(Animation.INFINITE)
                            .playOn(adLayout);
                    break;
                case (2):
                    YoYo.with(Techniques.FadeIn)
                            .duration(1350)
                            .repeat(Animation.INFINITE)
                            .playOn(adLayout);
                    break;
                case (3):

                    YoYo.with(Techniques.Shake)
                            .duration(1350)
                            .repeat(Animation.INFINITE)
                            .playOn(adLayout);
                    break;
                case (4):

                    YoYo.with(Techniques.BounceIn)
                            .duration(1350)
                            .repeat(Animation.INFINITE)
                            .playOn(adLayout);
                    break;

                case (5):
                    YoYo.with(Techniques.Flash)
                            .duration(700)
                            .repeat(1)
                            .playOn(adLayout);
                    break;
                case (6):
                    YoYo.with(Techniques.FadeIn)
                            .duration(700)
                            .repeat(2)
                            .playOn(adLayout);
                    break;
                case (7):
                    YoYo.with(Techniques.Landing)
                            .duration(700)
                            .repeat(1)
                            .playOn(adLayout);
                    break;
                case (8):
                    YoYo.with(Techniques.FlipInX)
                            .duration(700)
                            .repeat(1)
                            .playOn(adLayout);
                    break;
                case (9):

                    YoYo.with(Techniques.Shake)
                            .duration(700)
                            .repeat(2)
                            .playOn(adLayout);
                    break;
                case (10):

                    YoYo.with(Techniques.BounceIn)
                            .duration(700)
                            .repeat(2)
                            .playOn(adLayout);
                    break;
                case (11):

                    YoYo.with(Techniques.RubberBand)
                            .duration(700)
                            .repeat(2)
                            .playOn(adLayout);
                    break;
                case (12):

                    YoYo.with(Techniques.StandUp)
                            .duration(700)
                            .repeat(2)
                            .playOn(adLayout);
                    break;
                default:
                    break;

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a value in min..max inclusive: randomInt(5, 12) calls nextInt(8), which gives 0 to
     * 7, and adding 5 gives 5 to 12. A new Random is made on each call.
     */
    public static int randomInt(int min, int max) {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Opens its stored url when clicked. The id check limits this to the five ad views bound
     * above, so any other view it is attached to does nothing.
     */
    private class AdClickListener implements View.OnClickListener {
        public String adUrl = "";
        public int adsId = 0;

        public AdClickListener(int adsId, String adUrl) {
            this.adUrl = adUrl;
            this.adsId = adsId;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();

            if (id == AdViewIds.ad_text_headline || id == AdViewIds.ad_text_body || id == AdViewIds.ad_app_icon || id == AdViewIds.ad_image || id == AdViewIds.ad_call_to_action) {
                // Passes the url to ActivityUtils.openUrl with the handler's context, not the
                // view's.
                ActivityUtils.openUrl(context, adUrl);
            }
        }
    }

    /**
     * Callbacks the banner path reports through, passing 1 as the size code.
     */
    public interface AdHandlerListener {
        public void onAdFailedToLoad(int errorCode);

        public void onAdOpened(int nativeAdSize);

        public void onAdClosed(int nativeAdSize);

        public void onAdClicked(int nativeAdSize);

        public void onAdImpression(int nativeAdSize);
    }

}
