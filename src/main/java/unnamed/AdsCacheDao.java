/*
 * Builds and sends the ad sync request, then downloads the logo and banner images of stored ads
 * that are not yet cached. All helpers are created in the constructor only when the context is
 * non-null. With a null context, the sync and cache methods return without doing anything. The
 * static accessors let listener and target objects built with this instance reach its context,
 * repository and list.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the in-house ad cache: syncAdvertise asks the ad server for the ads changed since the last
 * sync (AdvertiseSyncListener writes them through AdsRepository into ObAdsContentProvider and
 * drops the ones the server lists as removed), and cacheAdvertise downloads an ad's logo and
 * banner, whose targets flag the row as cached. Only rows with both images cached are shown by
 * the home strip and the featured pager; a failed sync leaves the cache as it was.
 */
public class AdsCacheDao {

    public static final String SYNC_API = "getAllAdvertiseByLastSyncTimeForMobile";

    public Context context;
    public AdsDatabaseUtils databaseUtils;
    public AdsRepository advertiseDao;
    public ArrayList<AdvertiseItem> adItems = new ArrayList<>();
    public ImageLoader imageLoader;

    public AdsCacheDao(Context context) {
        this.context = context;
        // A null context leaves databaseUtils, advertiseDao and imageLoader null. syncAdvertise,
        // refreshCache and cacheAdvertise check for this and return early.
        if (context != null) {
            databaseUtils = new AdsDatabaseUtils(context);
            advertiseDao = new AdsRepository(context);
            imageLoader = new ImageLoader(context);
        }
    }

    /**
     * getContext and getActivity return the same context, and getAdvertiseDao and
     * getDatabaseHelper return the same repository, so either name may be used.
     */
    public static Context getContext(AdsCacheDao owner) {
        return owner.context;
    }

    public static Context getActivity(AdsCacheDao owner) {
        return owner.context;
    }

    public static AdsDatabaseUtils getDatabaseUtils(AdsCacheDao owner) {
        return owner.databaseUtils;
    }

    public static AdsRepository getAdvertiseDao(AdsCacheDao owner) {
        return owner.advertiseDao;
    }

    public static AdsRepository getDatabaseHelper(AdsCacheDao owner) {
        return owner.advertiseDao;
    }

    public static ArrayList<AdvertiseItem> getAdItems(AdsCacheDao owner) {
        return owner.adItems;
    }

    public void startSync() {
        syncAdvertise();
    }

    public void syncAdvertise() {
        if (context == null) {
            return;
        }
        AdvertiseRequest advertiseRequest = new AdvertiseRequest();
        advertiseRequest.setAppId(AppConfig2.getInstance().getAppId());
        // The platform id is read from a string resource and parsed with Integer.valueOf, so the
        // resource must hold a plain integer or a NumberFormatException is thrown.
        advertiseRequest.setPlatform(Integer.valueOf(context.getString(StringIds.plateform_id)));
        // The stored last sync time is sent so the server can answer only the ads changed since
        // then.
        advertiseRequest.setLastSyncTime(AppConfig2.getInstance().getAdvertiseLastSync());

        String url = AppConstants.API_ROOT + SYNC_API;
        String requestBody = new Gson().toJson(advertiseRequest, AdvertiseRequest.class);
        Log.i("ObAdsSyncAdvertise", "API_TO_CALL: " + url + "\tRequest: \n" + requestBody);

        HashMap<String, String> headers = new HashMap<>();
        // The server expects the guest session token as a Bearer Authorization header.
        headers.put("Authorization", "Bearer " + AppConfig2.getInstance().getSessionToken());

        GsonRequest<AdvertiseResponse> request = new GsonRequest<>(Request.Method.POST, url, requestBody,
                AdvertiseResponse.class, headers, new AdvertiseSyncListener(this), new AdSyncErrorListener(this));
        // The response is never taken from Volley's cache, so each sync reaches the server. The
        // timeout is AdsConfig.REQUEST_TIMEOUT (30000 ms), with Volley's default retry count and
        // backoff.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(AdsConfig.REQUEST_TIMEOUT,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueHolder.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Downloads the images of every stored ad that is not cached yet.
     */
    public void refreshCache() {
        if (advertiseDao == null) {
            return;
        }
        // Only rows the repository reports as not cached are passed on; cacheAdvertise still
        // checks each image flag itself.
        for (AdvertiseItem item : advertiseDao.getNonCacheAds()) {
            cacheAdvertise(item);
        }
    }

    public void addToCache(AdvertiseItem advertiseItem) {
        cacheAdvertise(advertiseItem);
    }

    public void cacheAdvertise(AdvertiseItem advertiseItem) {
        if (imageLoader == null || advertiseItem == null) {
            return;
        }
        // A flag counts as cached only when it equals 1; null or any other value triggers a
        // download. A null or empty URL is skipped.
        if (advertiseItem.getIsLogoCache() == null || advertiseItem.getIsLogoCache() != 1) {
            String logo = advertiseItem.getAppLogoThumbnailImg();
            if (logo != null && logo.length() > 0) {
                imageLoader.loadImage(logo, new GlideImageListener(this),
                        new LogoCacheTarget(this, advertiseItem), false, Priority.LOW);
            }
        }
        if (advertiseItem.getIsBannerCache() == null || advertiseItem.getIsBannerCache() != 1) {
            // Content type 2 caches the GIF feature graphic as the banner. Any other value, or
            // null, uses the compressed image; for example, type 1 loads getFgCompressedImg().
            String banner = (advertiseItem.getContentType() != null && advertiseItem.getContentType() == 2)
                    ? advertiseItem.getFeatureGraphicGif() : advertiseItem.getFgCompressedImg();
            if (banner != null && banner.length() > 0) {
                imageLoader.loadImage(banner, new ImageLoadListener7(this),
                        new BannerCacheTarget(this, advertiseItem), false, Priority.LOW);
            }
        }
    }
}
