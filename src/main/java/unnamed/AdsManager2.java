/*
 * Coordinates an in-house ads module through one shared instance. init stores the context and
 * wires up configuration, the network queue, image loading, the database, the content provider,
 * the repository and the cache syncer, and it must run before any call that reaches those objects.
 * Fluent setters record toolbar styling and the app id. openAdsActivity starts a sync and opens
 * the ads screen with those values as extras, getAdvertises returns cached banner ads, and
 * trackAppInstall posts an install event in release builds only.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.talrono.obinhouseads.core.database.providers.ObAdsContentProvider;
import com.talrono.obinhouseads.ui.activity.ObAdsMainActivity;

import java.util.ArrayList;

public class AdsManager2 {
    public static AdsManager2 adsManager;
    public int appId;
    public Context context;
    public int toolbarTextColor;
    public int titleFontPath;
    public String toolbarTitle = "App Store";
    public AdsCacheDao syncService;
    public AdsRepository adsRepository;

    public AdsManager2(){
        toolbarTextColor = 0;
        titleFontPath = 0;
        appId = 0;
    }

    /**
     * Creates the instance on the first call; later calls return the same object, with whatever
     * state the setters and init left on it.
     */
    public static AdsManager2 getInstance() {
        if (adsManager == null){
            adsManager = new AdsManager2();
        }
        return adsManager;
    }

    /**
     * Runs the module-wide initialisers first and builds the repository and cache syncer last;
     * until this runs, adsRepository and syncService stay null.
     */
    public void init(Context context){
        this.context = context;
        AppConfig2.getInstance().init(context);
        RequestQueueHolder.getInstance(context);
        ImageLoaderHolder.init(context);
        AdsDatabaseHelper.init(context);
        AdsDatabaseHelper.getInstance();
        ObAdsContentProvider.init(context);
        adsRepository = new AdsRepository(context);
        syncService = new AdsCacheDao(context);
    }

    public AdsManager2 setTitleFontPath(int titleFontPath) {
        this.titleFontPath = titleFontPath;
        return this;
    }

    public  void startSyncing(){
        Log.i("ObAdsManager", "startSyncing: ");

        // Before init, syncService is null and the call does nothing beyond the log line.
        if (syncService!=null) {
            syncService.startSync();
            syncService.refreshCache();
        }
    }

    public AdsManager2 setToolbarTextColor(int toolbarTextColor) {
        this.toolbarTextColor = toolbarTextColor;
        return this;
    }

    /**
     * Also pushes the id into AppConfig2, which is where trackAppInstall reads it back.
     */
    public AdsManager2 setAppId(int appId) {
        this.appId = appId;
        AppConfig2.getInstance().setAppId(appId);
        return this;
    }

    public void openAdsActivity(Activity activity) {

        startSyncing();
        // Any failure while building or starting the intent is printed and swallowed, so the
        // caller never sees it.
        try {
            Intent intent = new Intent();
            intent.putExtra("PARAM_TOOLBAR_TEXT_COLOR", toolbarTextColor);
            intent.putExtra("PARAM_TOOLBAR_TITLE", toolbarTitle);
            intent.putExtra("PARAM_TITLE_FONT_PATH", titleFontPath);
            intent.putExtra("PARAM_APP_ID",appId);
            intent.setClass(activity, ObAdsMainActivity.class);
            activity.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public ArrayList<AdvertiseItem> getAdvertises() {
        Log.i("ObAdsManager", "getAdvertise: ");
        return    adsRepository.getBannerCacheAds();

    }
    public  void trackAppInstall(int adsId, int formatId , boolean isAppStore){

        // Non-zero when FLAG_DEBUGGABLE is set in the app's flags, so only release builds send
        // analytics.
        boolean isDebuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        if (!isDebuggable) {
            Log.i("ObAdsManager", "AppInstallAnalytics: isDebuggable : RELEASE");

            AppInstallRequest appInstallRequest = new AppInstallRequest();
            appInstallRequest.setAppId(AppConfig2.getInstance().getAppId());
            appInstallRequest.setAdsId(adsId);
            appInstallRequest.setAdsFormatId(formatId);

            // The request carries the flag as an int: true becomes 1 and false becomes 0.
            int is_appstore = isAppStore?1:0;
            appInstallRequest.setIsAppStore(is_appstore);
            Gson gson = new Gson();
            String parameters = gson.toJson(appInstallRequest,AppInstallRequest.class );
            String url = AppConstants.ADS_INSTALL_ANALYTICS_URL;
            Log.i("ObAdsManager", "API_TO_CALL: "+ url + "\tRequest: " + "\n" + parameters);
            GsonRequest request = new GsonRequest<AnalyticsResponse>(Request.Method.POST, url, parameters,
                    AnalyticsResponse.class, null, new AnalyticsSuccessListener(this), new AnalyticsErrorListener(this));

            // The request is queued only when ActivityUtils.isActivityAlive accepts the stored
            // context; otherwise it is built and dropped.
            if (ActivityUtils.isActivityAlive(context)) {
                request.setShouldCache(false);
                // The request is not cached, uses AdsConfig.REQUEST_TIMEOUT as its initial
                // timeout, and keeps Volley's default retry count and backoff multiplier.
                request.setRetryPolicy(new DefaultRetryPolicy(AdsConfig.REQUEST_TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                RequestQueueHolder.getInstance(context).addToRequestQueue(request);
            }
        } else {
            Log.i("ObAdsManager", "AppInstallAnalytics: isDebuggable : DEBUG");
        }
    }
}
