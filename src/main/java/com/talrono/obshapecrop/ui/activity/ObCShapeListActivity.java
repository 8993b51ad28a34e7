/*
 * Shows a paged, scrollable list of shape items for the image path held by the AdsManager
 * singleton, and returns the crop result to whoever started it. onCreate reads the purchase state
 * and file path, builds the adapter and calls reloadList, which calls requestShapePage for page 1.
 * With a bearer token, requestShapePage posts a JSON catalog request through the shared Volley
 * queue. Without one, fetchFromServer first posts a guest-login request. The success and error
 * listener objects and the posted runnables reach back through the static accessors at the end to
 * change the shared items list, the loadingMore flag, the refresh spinner and the error and empty
 * views.
 */
package com.talrono.obshapecrop.ui.activity;

import com.bg.covermaker.R;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.talrono.obshapecrop.ui.view.ObCShapeAutofitRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.AdManager;
import unnamed.AdsManager;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.GuestLoginResponse;
import unnamed.CatalogRequestBody;
import unnamed.ContentResponse;
import unnamed.ShapeModel;
import unnamed.ItemClickHandler;
import unnamed.StickerListenerAdapter;
import unnamed.GsonRequest;
import unnamed.AddLoadingItemRunnable;
import unnamed.RequestQueueHolder;
import unnamed.HideIndicatorRunnable;
import unnamed.ShapeListSuccessListener;
import unnamed.ShapeListErrorListener;
import unnamed.ContentSuccessListener;
import unnamed.ContentErrorListener;
import unnamed.ScrollAfterLoadRunnable;
import unnamed.ImageLoader;
import unnamed.OnToggleListener;
import unnamed.ActivityUtils;
import unnamed.ShapeAdapter2;
import unnamed.StringIds2;

/**
 * Serves as its own swipe-refresh listener, load-more listener (onLoadMore) and click listener for
 * both the views and the adapter's rows.
 */
public class ObCShapeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnToggleListener, View.OnClickListener {
    private static final String TAG = ObCShapeListActivity.class.getName();

    /**
     * Passed to the adapter in setupAdapter, and every add or remove here is followed by a
     * matching adapter notify call. A null entry is the loading row. It is set to null in
     * onDestroy, which is why every helper checks it first.
     */
    private ArrayList<ShapeModel.ImageItem> items = new ArrayList<>();
    private ShapeAdapter2 adapter;

    private SwipeRefreshLayout swipeRefresh;
    private ObCShapeAutofitRecyclerView shapeListView;
    private ImageView btnBottomTop;
    private TextView labelError;
    private RelativeLayout errorView, emptyView;
    private ProgressBar errorProgressBar;
    /**
     * Reset to false by reloadList and set to true only after items are appended or through
     * setLoadingMore. loadNextPage appends only while it is false.
     */
    private boolean loadingMore = false;

    //Ad
    AdView adView;
    AdManager adManager;

    /**
     * Refreshed from AdsManager in onCreate and again on every onResume.
     */
    private boolean loggedIn;
    /**
     * Stays null unless AdsManager holds a non-empty path. Without a path no list is requested,
     * and the error view shows the no-image message.
     */
    String filePath = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ob_cs_activity_shape_list);

        // finish() only schedules the close, so the rest of onCreate still runs for this call.
        if (AdsManager.getInstance().getCallback() == null) {
            finish();
        }

        Log.i(TAG, "onCreate: ");
        loggedIn = AdsManager.getInstance().isPurchased();

        if(AdsManager.getInstance().getFilePath()!=null && !AdsManager.getInstance().getFilePath().isEmpty()){
            filePath = AdsManager.getInstance().getFilePath();
            Log.i(TAG, "onCreate: filePath : "+filePath);
        }


        swipeRefresh = findViewById(R.id.swipeRefresh);
        shapeListView = findViewById(R.id.shapeListView);
        btnBottomTop = findViewById(R.id.btnBottomTop);
        ImageView btnCancel = findViewById(R.id.btnCancel);
        adView = findViewById(R.id.adView);
        adManager = new AdManager(this);

        errorView = findViewById(R.id.errorView);
        emptyView = findViewById(R.id.emptyView);
        labelError = findViewById(R.id.labelError);
        errorProgressBar = findViewById(R.id.errorProgressBar);

        // The app name fills the placeholder in the error text. The no-path branch below
        // overwrites this text.
        labelError.setText(String.format(getString(StringIds2.ob_cs_err_error_list), getString(StringIds2.app_name)));

        // Pull-to-refresh is disabled for the user, but setRefreshing is still driven from code as
        // the loading spinner.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(this);

        btnBottomTop.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Only with a usable path is the error view made tappable (to retry) and the first page
        // requested.
        if (filePath != null && !filePath.isEmpty()) {
            errorView.setOnClickListener(this);
            setupAdapter();
            reloadList();

        } else {
            // With no image there is nothing to retry, so taps on the error view are ignored.
            errorView.setOnClickListener(null);
            labelError.setText(StringIds2.ob_cs_err_no_img_found);
            updateErrorState();
        }
        if (!AdsManager.getInstance().isPurchased()) {
            loadBannerAd();
        }
    }


    @Override
    public void onDestroy() {
        // Views are released first, which detaches the adapter from the list, and then the
        // adapter, items and ad manager are nulled. Any later call through the accessors finds
        // null fields, and the guards in the helpers turn it into a no-op.
        super.onDestroy();
        releaseViews();
        releaseResources();
    }


    @Override
    public void onRefresh() {
        // The swipe gesture is disabled in onCreate, so this only clears a spinner that is still
        // showing.
        hideRefreshIndicator();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        // The purchase state is re-read so a purchase made while paused takes effect. The rows are
        // rebound and the banner is hidden, or else the banner load runs again.
        loggedIn = AdsManager.getInstance().isPurchased();
        if (loggedIn) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                hideAdView();
            }
        } else {
            loadBannerAd();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the error view shows its small progress bar until updateErrorState or
        // hideErrorViews hides it again.
        if (id == R.id.errorView) {
            errorProgressBar.setVisibility(View.VISIBLE);
            reloadList();
        } else if (id == R.id.emptyView) {
            reloadList();
        } else if (id == R.id.btnCancel) {
            finish();
        } else if (id == R.id.btnBottomTop) {
            if (shapeListView != null) {
                shapeListView.scrollToPosition(0);
            }
        }
    }


    /**
     * The list is cleared and the adapter notified before the request is made. Because page 1 is
     * then requested with an empty list, requestShapePage shows the spinner even though the
     * top-refresh flag is false.
     */
    private void reloadList() {
        if (items != null) {
            items.clear();
        }
        loadingMore = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        requestShapePage(1, false);
    }


    private void releaseResources() {
        if (adapter != null) {
            adapter = null;
        }
        if (items != null) {
            items = null;
        }
        if (adManager != null) {
            adManager = null;
        }
    }


    /**
     * Only the list view is kept here, so that its adapter can be detached. The other fields are
     * just nulled.
     */
    private void releaseViews() {
        if (shapeListView != null) {
            shapeListView.setAdapter(null);
        }
        if (swipeRefresh != null) {
            swipeRefresh = null;
        }
        if (btnBottomTop != null) {
            btnBottomTop = null;
        }
        if (labelError != null) {
            labelError = null;
        }
        if (errorView != null) {
            errorView = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (adView != null) {
            adView = null;
        }
    }

    /**
     * Shows only the empty view when there are no items, and hides every status view once items
     * exist.
     */
    private void updateEmptyState() {
        if (errorView != null && emptyView != null) {
            if (items == null || items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            } else {
                hideErrorViews();
            }
        }
    }


    /**
     * Same as updateEmptyState, but for the error view: the retry spinner is reset and the empty
     * view is hidden.
     */
    private void updateErrorState() {
        if (errorView != null && errorProgressBar != null && emptyView != null) {
            if (items == null || items.size() == 0) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            } else {
                hideErrorViews();
            }
        }
    }


    /**
     * The scroll is posted to the list view so that it runs after the pending layout caused by the
     * data change.
     */
    private void refreshAdapterAndScroll() {
        if (adapter != null) {
            adapter.disableLoading();
        }
        if (shapeListView != null) {
            shapeListView.post(new ScrollAfterLoadRunnable(this));
        }
    }


    private void hideErrorViews() {
        if (errorView != null && errorProgressBar != null && emptyView != null) {
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.GONE);
        }
    }


    private void showRefreshIndicator() {
        if (swipeRefresh != null && !swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(true);
        }
    }


    private void hideRefreshIndicator() {
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The adapter is built only when both the list view and the items exist. The callbacks are
     * attached only if an adapter was built, so a second call just replaces them.
     */
    public void setupAdapter() {
        if (shapeListView != null && items != null) {
            adapter = new ShapeAdapter2(this, new ImageLoader(this), shapeListView, items, filePath);
            shapeListView.setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.setCallback(new ItemClickHandler(this));
            adapter.setLoadMoreListener(new StickerListenerAdapter(this));
            adapter.setClickListener(this);
        }
    }


    /**
     * Checks the last position and then the second-to-last, because a null loading row may sit
     * after the indicator. Example: [a, b, P] removes index 2 and notifies 2. [a, P, null] removes
     * index 1, the size becomes 2, and it notifies 1. Any error is only logged.
     */
    private void removePageIndicator() {
        try {
            // an item with image id -11 is the page indicator
            if (items != null && adapter != null) {
                if (items.size() > 0 && (items.get(items.size() - 1) != null) && items.get(items.size() - 1).getImgId() != null && items.get(items.size() - 1).getImgId() == -11) {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                    Log.e(TAG, "Remove Page Indicator.");
                } else if (items.size() > 1 && (items.get(items.size() - 2) != null) && items.get(items.size() - 2).getImgId() != null && items.get(items.size() - 2).getImgId() == -11) {
                    items.remove(items.size() - 2);
                    adapter.notifyItemRemoved(items.size() - 1);
                    Log.e(TAG, "Remove Page Indicator from second last position.");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLoadMore(int page, Boolean shouldLoadMore) {
        if (shapeListView != null) {
            shapeListView.post(new AddLoadingItemRunnable(this));
        }
        if (shouldLoadMore) {
            Log.e(TAG, "Load More -> ");
            requestShapePage(page, false);
        } else {
            Log.i(TAG, "Do nothing");
            if (shapeListView != null) {
                shapeListView.post(new HideIndicatorRunnable(this));
            }
        }
    }


    /**
     * Runs the whole page request inside a catch-all. On any failure the stack trace is printed,
     * nothing is queued, and whatever spinner was already shown stays visible.
     */
    public void requestShapePage(final Integer atPage, final boolean shouldShowTopRefresh) {
        try {
            removePageIndicator();

            String bearerToken = AdsManager.getInstance().getToken();

            // Without a token it goes through guest login instead and returns before showing any
            // spinner.
            if ((bearerToken == null) || (bearerToken.length() == 0)) {
                fetchFromServer(atPage, shouldShowTopRefresh);
                return;
            }
            if (shouldShowTopRefresh) {
                showRefreshIndicator();
            }

            // Each page asks the configured catalog for 50 items at the given page number.
            CatalogRequestBody stockImageRequest = new CatalogRequestBody();
            stockImageRequest.setCatalogId(AdsManager.getInstance().getCatalogId());
            stockImageRequest.setItemCount(50);
            stockImageRequest.setPage(atPage);

            Gson gson = new Gson();
            String json = gson.toJson(stockImageRequest, CatalogRequestBody.class);


            // Example: reloadList calls this with page 1 and an empty list, so the spinner appears
            // even though shouldShowTopRefresh is false. Later pages do not show it.
            if (items != null && (shouldShowTopRefresh || (atPage == 1 && items.size() == 0))) {
                showRefreshIndicator();
            }

            String API_URL = AppConstants.SHAPE_CONTENT_URL;
            // A non-empty content URL from AdsManager replaces the built-in constant.
            if (AdsManager.getInstance().getContentUrl() != null && !AdsManager.getInstance().getContentUrl().isEmpty()) {
                API_URL = AdsManager.getInstance().getContentUrl();
            }
            Log.i(TAG, "TOKEN: <hidden>");
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + bearerToken);

            if (adapter != null) {
                // The adapter's has-more flag is cleared before each request is queued.
                adapter.setHasMore(false);
            }

            Log.i(TAG, "API_TO_CALL: stockImageRequest : " + json);
            Log.i(TAG, "API_TO_CALL: " + API_URL + "\tRequest: \n" + json);
            // The page number goes to both listeners, and the error listener also receives the
            // refresh flag and the token that was used.
            GsonRequest stockImagesApi = new GsonRequest(Request.Method.POST, API_URL, json, ContentResponse.class, headers, new ContentSuccessListener(this, atPage), new ContentErrorListener(this, atPage, shouldShowTopRefresh, bearerToken));

            stockImagesApi.addHeader("api_name", API_URL);
            stockImagesApi.addHeader("request_json", json);

            stockImagesApi.setShouldCache(true);
            // One retry with backoff 1.0. In Volley the second attempt's timeout is the first one
            // plus itself, so double AppConfig.TIMEOUT.
            stockImagesApi.setRetryPolicy(new DefaultRetryPolicy(AppConfig.TIMEOUT, 1, 1.0f));
            RequestQueueHolder.getInstance(getApplicationContext()).addToRequestQueue(stockImagesApi);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * The null loading row is removed before the page indicator, so the indicator check then sees
     * the list without that trailing row.
     */
    private void loadNextPage() {
        removeLoadingIndicator();
        removePageIndicator();

        if (!loadingMore) {
            ArrayList<ShapeModel.ImageItem> morePages = new ArrayList<>();

            if (morePages.size() > 0) {
                if (items != null) {
                    items.addAll(morePages);
                    if (adapter != null) {
                        adapter.notifyItemInserted(adapter.getItemCount());
                    }
                    loadingMore = true;
                }
            }
        }
    }


    private void removeLoadingIndicator() {
        // The top spinner is hidden on every call, even when the list has no loading row.
        hideRefreshIndicator();
        if (items != null && adapter != null) {
            // Example: with 5 items and the last one null, index 4 is removed and position 4 (the
            // new size) is notified.
            if (items.size() > 0 && items.get(items.size() - 1) == null) {
                try {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                    Log.e(TAG, "Remove Page Indicator.");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void loadBannerAd() {
        //AdView
        if (adView != null) {
            adManager.loadBannerAdd(adView);
        }
    }


    /**
     * Posts an empty JSON object to the guest-login URL with no headers. The success listener is
     * given the page and refresh flag of the page request that had no token.
     */
    private void fetchFromServer(int page, final boolean shouldShowTopRefresh) {
        GsonRequest stockImageRequest;
        String json = "{}";

        Log.i(TAG, "API_TO_CALL: " + AdsManager.getInstance().getGuestLoginUrl() + "\n" + "Request:" + json);
        stockImageRequest = new GsonRequest(Request.Method.POST, AdsManager.getInstance().getGuestLoginUrl(), json, GuestLoginResponse.class, null, new ShapeListSuccessListener(this, page, shouldShowTopRefresh), new ShapeListErrorListener(this));

        // The request is queued only while the activity is still alive.
        if (ActivityUtils.isActivityAlive(this)) {
            stockImageRequest.setShouldCache(false);
            // With Volley's backoff of 1.0, the single retry waits 120000 ms after the first 60000
            // ms attempt. The response is not cached, unlike the content request.
            stockImageRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            RequestQueueHolder.getInstance(this).addToRequestQueue(stockImageRequest);
        }
    }

    /**
     * Both indicators are removed first. The page-1 block runs only when the list is still empty,
     * and a later page leaves the items as they are.
     */
    private void loadPage(int page, final boolean shouldScroll) {
        removeLoadingIndicator();
        removePageIndicator();
        if (page == 1) {
            if (items == null || items.size() == 0) {
                ArrayList<ShapeModel.ImageItem> more = new ArrayList<>();

                if (more.size() > 0) {
                    items.addAll(more);
                    if (adapter != null) {
                        adapter.notifyItemInserted(adapter.getItemCount());
                    }
                    loadingMore = true;
                } else {
                    updateErrorState();
                }
            }

        }
        // With shouldScroll set, the adapter's loading state is also turned off and a scroll is
        // posted.
        if (shouldScroll) {
            refreshAdapterAndScroll();
        }
    }

    public void showSnackbar(String message) {
        // Once releaseViews has run, the message is dropped.
        if (shapeListView != null) {
            Snackbar.make(shapeListView, message, Snackbar.LENGTH_LONG).show();
        }
    }


    private void hideAdView() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    public static String getTag() {
        return TAG;
    }

    // Accessors for the list's request listeners and runnables.
    public static ShapeAdapter2 getAdapter(ObCShapeListActivity activity) {
        return activity.adapter;
    }

    public static ArrayList<ShapeModel.ImageItem> getItems(ObCShapeListActivity activity) {
        return activity.items;
    }

    public static ObCShapeAutofitRecyclerView getShapeListView(ObCShapeListActivity activity) {
        return activity.shapeListView;
    }

    public static ImageView getBtnBottomTop(ObCShapeListActivity activity) {
        return activity.btnBottomTop;
    }

    public static String getFilePath(ObCShapeListActivity activity) {
        return activity.filePath;
    }

    /**
     * Returns the value it stored, so a caller can assign and test it in one expression.
     */
    public static boolean setLoadingMore(ObCShapeListActivity activity, boolean loadingMore) {
        activity.loadingMore = loadingMore;
        return loadingMore;
    }

    public static void removeLoadingIndicator(ObCShapeListActivity activity) {
        activity.removeLoadingIndicator();
    }

    public static void removePageIndicator(ObCShapeListActivity activity) {
        activity.removePageIndicator();
    }

    public static void hideErrorViews(ObCShapeListActivity activity) {
        activity.hideErrorViews();
    }

    public static void hideRefreshIndicator(ObCShapeListActivity activity) {
        activity.hideRefreshIndicator();
    }

    public static void loadPage(ObCShapeListActivity activity, int page, boolean shouldScroll) {
        activity.loadPage(page, shouldScroll);
    }

    public static void loadNextPage(ObCShapeListActivity activity) {
        activity.loadNextPage();
    }

    public static void updateEmptyState(ObCShapeListActivity activity) {
        activity.updateEmptyState();
    }

    public static void updateErrorState(ObCShapeListActivity activity) {
        activity.updateErrorState();
    }

    public static void fetchFromServer(ObCShapeListActivity activity, int page, boolean shouldShowTopRefresh) {
        activity.fetchFromServer(page, shouldShowTopRefresh);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: requestCode : " + requestCode);
        // Only request code 1001 with RESULT_OK and non-null data is handled. Any other result
        // leaves this activity open.
        if (requestCode == 1001) {
            Log.i(TAG, "onActivityResult: 31122018");
            if (resultCode == RESULT_OK && data != null) {
                // The crop_result extra may be null, and it is passed on unchanged under the key
                // CSHAPE_PATH with the custom result code 31122018.
                String mPath = data.getStringExtra("crop_result");
                Log.i(TAG, "onActivityResult: mPath : " + mPath);
                Intent intent = new Intent();
                intent.putExtra("CSHAPE_PATH", mPath);
                setResult(31122018, intent);
                finish();
            }

        }


    }


}
