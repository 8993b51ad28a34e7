/*
 * Drives one template sync as a chain of Volley requests whose listeners call back into this
 * object. Shared state steers the chain: syncState gates every sync call, and currentStep says
 * which step to rerun. catalogIndex and pageNo form the cursor that the page listeners advance
 * through the static accessors, and sampleList holds the current category's templates. start must
 * open a run, since sync does nothing while syncState is 0. The run ends when the featured step
 * returns, when a login yields no token, or when retrySync gives up.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.bg.covermaker.R;
import com.bumptech.glide.Glide;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A sync run of the templates into the app's database (tbl_sample), for the Sync* listeners:
 * step 3 removes the templates the server deleted, step 2 pages through the templates of every
 * stored category and inserts or updates them, step 1 caches the preview images of the featured
 * templates. A missing token starts with a guest login; a bad request (400) logs in again and
 * runs the step again; a stale token (401, new token stored by the listener) runs the step again.
 */
public class SyncOwner {

    private static final String TAG = "Sync";

    public Activity activity;
    public final Gson gson = new Gson();
    /**
     * Cleared at page 1 of each category; filterNewItems checks new pages against it.
     */
    public final ArrayList<SampleItem> sampleList = new ArrayList<>();
    public ArrayList<Catalog> catalogs = new ArrayList<>();
    public int catalogIndex = 0;
    public int pageNo = 1;
    /**
     * 0 means stopped, and sync then returns at once; start sets 1.
     */
    public int syncState = 0;
    /**
     * Set by sync and requestSampleSync before each request, so the 401 handlers can rerun the
     * step that failed.
     */
    public int currentStep = 0;
    public final CatalogRepository prefs;
    public final ContentStore database;
    public final SampleDao sampleDao;
    /**
     * Failed attempts per step number, emptied by start so each run gets a fresh retry.
     */
    private final Map<Integer, Integer> retries = new HashMap<>();

    public SyncOwner(Activity activity) {
        this.activity = activity;
        this.prefs = new CatalogRepository(activity);
        this.database = new ContentStore(activity);
        this.sampleDao = new SampleDao(activity);
    }

    /** Starts a run: deleted templates, then the templates of each category, then featured previews. */
    public void start() {
        // Reloads the stored categories and rewinds the cursor to the first category, page 1.
        catalogs = prefs.getAllCategories();
        catalogIndex = 0;
        pageNo = 1;
        retries.clear();
        // Must come before sync(3), which would otherwise see state 0 and return.
        setSyncState(1);
        sync(3);
    }

    public void setSyncState(int state) {
        syncState = state;
        Log.i(TAG, "Sync state : " + state);
    }

    /** Runs a step again after a failure, once; a second failure ends the run. */
    public void retrySync(int step) {
        // Trace: the first failure of step 2 finds no count, stores 1 and resends; the second
        // finds 1, which is not below 1, and stops the run with state 0.
        Integer count = retries.get(step);
        if (count == null || count < 1) {
            retries.put(step, count == null ? 1 : count + 1);
            sync(step);
        } else {
            setSyncState(0);
        }
    }

    public void continueSync(int step) {
        sync(step);
    }

    public final void sync(int step) {
        // A stopped run or a finished activity drops the step silently, and no request is sent.
        if (syncState == 0 || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        currentStep = step;
        String token = SessionManager.getInstance().getSessionToken();
        // Without a session token, a guest login runs first and then calls sync with the same
        // step.
        if (token == null || token.isEmpty()) {
            login(step);
            return;
        }
        switch (step) {
            case 3:
                requestDeletedTemplates(token);
                break;
            case 2:
                requestSampleSync();
                break;
            case 1:
                requestFeaturedSamples(token);
                break;
            default:
                // Any other number, such as 0, restarts the whole run from step 3 with a fresh
                // cursor.
                start();
                break;
        }
    }

    private void login(final int nextStep) {
        GsonRequest<CategoryListResponse2> request = new GsonRequest<>(Request.Method.POST, AppConstants.API_GUEST_LOGIN, "{}",
                CategoryListResponse2.class, null, new Response.Listener<CategoryListResponse2>() {
            @Override
            public void onResponse(CategoryListResponse2 response) {
                // The token is stored before sync(nextStep) so that sync finds it; an answer
                // without one ends the run instead of looping.
                if (response != null && response.getResponse() != null && response.getResponse().getSessionToken() != null) {
                    SessionManager.getInstance().setSessionToken(response.getResponse().getSessionToken());
                    sync(nextStep);
                } else {
                    setSyncState(0);
                }
            }
        }, new SyncErrorListener3(this));
        send(request, false);
    }

    private void requestDeletedTemplates(String token) {
        CategorySyncRequest body = new CategorySyncRequest();
        // The session-wide last sync time bounds the deletions asked for, unlike step 2's
        // per-category times.
        body.setLastSyncTime(SessionManager.getInstance().getLastSyncTime());
        String json = gson.toJson(body, CategorySyncRequest.class);
        send(new GsonRequest<>(Request.Method.POST, AppConstants.DELETED_SAMPLE_URL, json, SyncDataResponse.class,
                bearer(token), new SyncResponseListener(this), new SyncErrorListener2(this)), false);
    }

    /** Asks the current page of the current category's templates; after the last category, the featured step. */
    public final void requestSampleSync() {
        // Set here as well because the page listeners call this method directly, not through sync.
        currentStep = 2;
        // Once the cursor passes the last category the featured step follows; with no stored
        // categories it follows at once.
        if (catalogIndex >= catalogs.size()) {
            sync(1);
            return;
        }
        // A new category starts with an empty list, so duplicates are only filtered within one
        // category's pages.
        if (pageNo == 1) {
            sampleList.clear();
        }
        String token = SessionManager.getInstance().getSessionToken();
        int catalogId = catalogs.get(catalogIndex).getCatalogId();
        CategorySyncRequest body = new CategorySyncRequest();
        body.setPage(pageNo);
        body.setCatalogId(catalogId);
        body.setItemCount(10);
        body.setSubCategoryId(Integer.valueOf(activity.getString(R.string.sticker_sub_cat_id)));
        // Each category keeps its own last sync time in prefs.
        body.setLastSyncTime(prefs.getLastSyncTime(catalogId));
        String json = gson.toJson(body, CategorySyncRequest.class);
        send(new GsonRequest<>(Request.Method.POST, AppConstants.SAMPLE_LIST_URL, json, SampleListResponse.class,
                bearer(token), new SampleSyncListener(this, catalogId), new SyncErrorListener4(this)), false);
    }

    private void requestFeaturedSamples(String token) {
        CategorySyncRequest body = new CategorySyncRequest();
        body.setPage(1);
        body.setCatalogId(0);
        body.setItemCount(10);
        body.setSubCategoryId(Integer.valueOf(activity.getString(R.string.sticker_sub_cat_id)));
        // Page 1 of catalog 0 with time 0, so only this first page of ten is fetched, whatever
        // changed.
        body.setLastSyncTime("0");
        String json = gson.toJson(body, CategorySyncRequest.class);
        send(new GsonRequest<>(Request.Method.POST, AppConstants.API_SAMPLE_LIST, json, SampleListResponse.class,
                bearer(token), new Response.Listener<SampleListResponse>() {
            @Override
            public void onResponse(SampleListResponse response) {
                new SampleListResponseListener(SyncOwner.this).onResponse(response);
                // Runs after the shared handler, so the run ends as soon as the featured page is
                // handled; no step follows.
                setSyncState(0);
            }
        }, new SyncErrorListener(this)), false);
    }

    private static Map<String, String> bearer(String token) {
        Map<String, String> headers = new HashMap<>();
        // Produces the header Authorization: Bearer followed by the token.
        headers.put("Authorization", "Bearer " + token);
        return headers;
    }

    private void send(GsonRequest<?> request, boolean cache) {
        // Every call here passes false, so Volley never answers these requests from its cache.
        request.setShouldCache(cache);
        // Volley retries a timed-out request once more with the same timeout (backoff multiplier
        // 1.0) before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
        RequestQueueHolder.getInstance(activity).addToRequestQueue(request);
    }

    /** The templates not in the run's list yet. */
    public final ArrayList<SampleItem> filterNewItems(ArrayList<SampleItem> items) {
        ArrayList<SampleItem> out = new ArrayList<>();
        // Each new item is compared with every stored one; e.g. stored ids 5 and 7 with items 7
        // and 9 give 9. An item whose json id is null never matches and is kept. Nothing is added
        // to sampleList here.
        for (SampleItem item : items) {
            boolean known = false;
            for (SampleItem old : sampleList) {
                if (old != null && old.getJsonId() != null && old.getJsonId().equals(item.getJsonId())) {
                    known = true;
                }
            }
            if (!known) {
                out.add(item);
            }
        }
        return out;
    }

    /** Caches a preview image (Glide's disk cache). */
    public final void downloadImage(String url) {
        if (url != null && !url.isEmpty() && ActivityUtils.isActivityAlive(activity)) {
            // The application context keeps the load from being tied to the activity, and preload
            // only fills Glide's cache.
            Glide.with(activity.getApplicationContext()).load(url).listener(new ImageLoadListener(this)).preload();
        }
    }

    public final void downloadSampleImage(String url, int jsonId) {
        Log.i(TAG, "Cache sample image of " + jsonId);
        if (url != null && !url.isEmpty() && ActivityUtils.isActivityAlive(activity)) {
            // Decodes as a bitmap before caching; jsonId is used only in the log line.
            Glide.with(activity.getApplicationContext()).asBitmap().load(url).listener(new SyncImageLoadListener(this)).preload();
        }
    }

    /* ---------- accessors used by the Sync* listeners ---------- */

    public static Activity getActivity(SyncOwner owner) {
        return owner.activity;
    }

    public static Activity getHostActivity(SyncOwner owner) {
        return owner.activity;
    }

    public static Context getContext(SyncOwner owner) {
        return owner.activity;
    }

    public static Context getSyncContext(SyncOwner owner) {
        return owner.activity;
    }

    public static ArrayList<SampleItem> getSampleList(SyncOwner owner) {
        return owner.sampleList;
    }

    public static ArrayList<SampleItem> filterNewItems(SyncOwner owner, ArrayList<SampleItem> items) {
        return owner.filterNewItems(items);
    }

    public static void downloadImage(SyncOwner owner, String url) {
        owner.downloadImage(url);
    }

    public static void downloadSampleImage(SyncOwner owner, String url, int jsonId) {
        owner.downloadSampleImage(url, jsonId);
    }

    public static SampleDao getSampleDao(SyncOwner owner) {
        return owner.sampleDao;
    }

    public static ContentStore getDatabase(SyncOwner owner) {
        return owner.database;
    }

    public static ContentStore getDatabaseUtils(SyncOwner owner) {
        return owner.database;
    }

    public static CatalogRepository getPrefs(SyncOwner owner) {
        return owner.prefs;
    }

    public static ArrayList<Catalog> getCatalogs(SyncOwner owner) {
        return owner.catalogs;
    }

    public static int getCatalogIndex(SyncOwner owner) {
        return owner.catalogIndex;
    }

    public static void setCatalogIndex(SyncOwner owner, int index) {
        owner.catalogIndex = index;
    }

    public static int getPageNo(SyncOwner owner) {
        return owner.pageNo;
    }

    public static void setPageNo(SyncOwner owner, int page) {
        owner.pageNo = page;
    }

    public static void requestSampleSync(SyncOwner owner) {
        owner.requestSampleSync();
    }

    /* A bad request (400): log in again, then run the step again. */
    public static void onBadRequest(SyncOwner owner, int step) {
        owner.login(step);
    }

    /**
     * Same as onBadRequest: a login, then the given step.
     */
    public static void applySyncState(SyncOwner owner, int step) {
        owner.login(step);
    }

    public static void handleBadRequest(SyncOwner owner, int step) {
        owner.login(step);
    }

    public static void handleStatus(SyncOwner owner, int step) {
        owner.login(step);
    }

    /* A stale token (401): the listener stored the new token; run the current step again. */
    public static void retryWithNewToken(SyncOwner owner) {
        owner.sync(owner.currentStep);
    }

    /**
     * This and the next two do the same as retryWithNewToken; clearSession changes no session
     * state itself.
     */
    public static void retrySync(SyncOwner owner) {
        owner.sync(owner.currentStep);
    }

    public static void resyncAfterLogin(SyncOwner owner) {
        owner.sync(owner.currentStep);
    }

    public static void clearSession(SyncOwner owner) {
        owner.sync(owner.currentStep);
    }

    /**
     * The templates table (tbl_sample): one row per json_id with its category, preview image and JSON.
     */
    public static class SampleDao {

        public final ContentResolver resolver;
        public final Gson gson = new Gson();

        public SampleDao(Context context) {
            resolver = context.getContentResolver();
        }

        public void insert(SampleItem item) {
            ContentValues values = values(item);
            // Only insert stamps created_time; update writes the other columns, so a row keeps its
            // first created time.
            values.put("created_time", ContentStore.currentTimestamp());
            resolver.insert(BusinessCardContentProvider.CONTENT_URI, values);
        }

        public void update(SampleItem item) {
            // Rows are found by json_id, so every row with that id is rewritten.
            resolver.update(BusinessCardContentProvider.CONTENT_URI, values(item), "json_id = ?",
                    new String[]{String.valueOf(item.getJsonId())});
        }

        public void deleteByJsonId(Integer jsonId) {
            // Removes every row whose json_id matches; a null id becomes the string null.
            resolver.delete(BusinessCardContentProvider.CONTENT_URI, "json_id = ?", new String[]{String.valueOf(jsonId)});
        }

        private ContentValues values(SampleItem item) {
            ContentValues values = new ContentValues();
            values.put("json_id", item.getJsonId());
            values.put("catalog_id", item.catalogId);
            values.put("sample_image", item.getSampleImage());
            // The whole item is also stored as Gson JSON, next to the columns split out of it.
            values.put("json_data", gson.toJson(item, SampleItem.class));
            values.put("updated_time", ContentStore.currentTimestamp());
            return values;
        }
    }
}
