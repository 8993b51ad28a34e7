/*
 * Shows a vertically scrolling, paged list of sample items for one catalog, fetched from a server,
 * with JSON passed in the arguments as a fallback. newInstance stores that JSON, the orientation,
 * the catalog id and the featured flag, and onCreate reads them back. onViewCreated builds the
 * adapter and calls resetAndLoad, which clears items and fetches page 1. fetchPage posts a paged
 * request when a session token exists; otherwise requestImageList posts to the login URL. The
 * listener classes reach back into the fragment through the static accessors. The items list is
 * shared with the adapter, so every change to it is followed by a notify call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bg.covermaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.ui.activity.EditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import androidx.core.content.ContextCompat;

public class SampleImageListFragment extends BaseFragment3 implements ToggleListener {
    public static final String TAG = "II";
    /**
     * Argument keys written by newInstance and read back in onCreate. Both sides must use the same
     * strings.
     */
    private static final String BG_JSON_RES = "bg_image_res";
    private static final String BG_ORIENTATION = "orientation";
    private static final String CATALOG_ID = "catalog_id";
    private static final String IS_FEATURED = "is_featured";
    public Activity activity;
    /**
     * The same list object is handed to the adapter in setupAdapter. It can hold a null entry,
     * which hideLoadingFooter strips, and entries whose json id is -11, which removePageIndicator
     * strips.
     */
    public ArrayList<SampleItem> items = new ArrayList<>();
    public int orientation = AppConstants.DEFAULT_ORIENTATION;
    /**
     * Offline list JSON from the arguments. It is parsed as OfflineData when page 1 leaves the
     * list empty.
     */
    public String imageListJson;
    public RecyclerView recyclerView;
    public CategoryImageAdapter2 adapter;
    public ImageLoader2 helper;
    /**
     * True once the argument JSON has been added to items. It stops loadInitialFromJson from
     * adding it twice, and resetAndLoad clears it.
     */
    public boolean pageLoaded = false;
    /**
     * Set from a string resource in onAttach and sent with every paged request.
     */
    public int subCategoryId = 0;
    public int catalogId;
    public int isFeatured;
    public Gson gson;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView scrollTopButton;
    /**
     * Purchase state from the last check. onResume compares it with SessionManager to decide
     * whether to redraw the list.
     */
    public boolean purchased = false;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public RelativeLayout rootView;
    /**
     * Item opened by gotoEditScreen. It is set through setSelectedItemOf and cleared in
     * releaseViews.
     */
    public SampleItem selectedItem;
    public SampleImageListFragment() {
    }

    // Accessors used by the fragment's listener classes
    public static Activity activityOf(SampleImageListFragment fragment) {
        return fragment.activity;
    }

    public static ArrayList<SampleItem> itemsOf(SampleImageListFragment fragment) {
        return fragment.items;
    }

    public static CategoryImageAdapter2 adapterOf(SampleImageListFragment fragment) {
        return fragment.adapter;
    }

    public static RecyclerView recyclerViewOf(SampleImageListFragment fragment) {
        return fragment.recyclerView;
    }

    /**
     * Returns the same field as recyclerViewOf.
     */
    public static RecyclerView getRecyclerView(SampleImageListFragment fragment) {
        return fragment.recyclerView;
    }

    public static ImageView scrollTopButtonOf(SampleImageListFragment fragment) {
        return fragment.scrollTopButton;
    }

    public static ProgressBar progressBarOf(SampleImageListFragment fragment) {
        return fragment.errorProgressBar;
    }

    public static void setSelectedItemOf(SampleImageListFragment fragment, SampleItem item) {
        fragment.selectedItem = item;
    }

    public static void setPageLoadedOf(SampleImageListFragment fragment, boolean loaded) {
        fragment.pageLoaded = loaded;
    }

    public static void hideLoadingFooterOf(SampleImageListFragment fragment) {
        fragment.hideLoadingFooter();
    }

    public static void removePageIndicatorOf(SampleImageListFragment fragment) {
        fragment.removePageIndicator();
    }

    public static void hideErrorViewOf(SampleImageListFragment fragment) {
        fragment.hideErrorView();
    }

    public static ArrayList<SampleItem> filterNewItemsOf(SampleImageListFragment fragment, ArrayList<SampleItem> inputItems) {
        return fragment.filterNewItems(inputItems);
    }

    public static void handleLoadStateOf(SampleImageListFragment fragment, int page, boolean isLoadMore) {
        fragment.handleLoadResult(page, isLoadMore);
    }

    public static void loadFromJsonOf(SampleImageListFragment fragment) {
        fragment.loadInitialFromJson();
    }

    /**
     * Goes through the token check in fetchPage. requestPageOf below skips that check and posts
     * the login request directly.
     */
    public static void fetchPageOf(SampleImageListFragment fragment, Integer page, Boolean mFlag) {
        fragment.fetchPage(page, mFlag);
    }

    public static void requestPageOf(SampleImageListFragment fragment, Integer page, Boolean mFlag) {
        fragment.requestImageList(page, mFlag);
    }

    public static void resetAndLoadOf(SampleImageListFragment fragment) {
        fragment.resetAndLoad();
    }

    public static void showSnackBarOf(SampleImageListFragment fragment, String message) {
        fragment.showSnackBar(message);
    }

    /**
     * Values go into the arguments Bundle rather than fields, so the framework keeps them when it
     * recreates the fragment. onCreate reads them back under the same keys.
     */
    public static SampleImageListFragment newInstance(String jsonString, int orientation, int catalogId, int isFeatured) {
        SampleImageListFragment fragment = new SampleImageListFragment();
        Bundle args = new Bundle();
        args.putString(BG_JSON_RES, jsonString);
        args.putInt(BG_ORIENTATION, orientation);
        args.putInt(CATALOG_ID, catalogId);
        args.putInt(IS_FEATURED, isFeatured);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies the superclass's activity field. ContextCompat colors, the adapter, the request
        // queue and gotoEditor all use this copy.
        activity = super.activity;
        // Integer.valueOf throws NumberFormatException if the resource string is not a decimal
        // integer.
        subCategoryId = Integer.valueOf(getString(R.string.sticker_sub_cat_id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Snapshot of purchase state compared again in onResume.
        purchased = SessionManager.getInstance().isPurchased();
        gson = new Gson();
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageListJson = bundle.getString(SampleImageListFragment.BG_JSON_RES);
            // Falls back to AppConstants.DEFAULT_ORIENTATION when the key is absent.
            orientation = bundle.getInt(BG_ORIENTATION, AppConstants.DEFAULT_ORIENTATION);
            catalogId = bundle.getInt(SampleImageListFragment.CATALOG_ID);
            isFeatured = bundle.getInt(SampleImageListFragment.IS_FEATURED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sample_img_list, container, false);
        rootView = view.findViewById(R.id.rootView);
        recyclerView = view.findViewById(R.id.listAllImgByCat);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // The swipe gesture is turned off. The refresh indicator is driven only through
        // startRefreshing and stopRefreshing.
        swipeRefresh.setEnabled(false);
        scrollTopButton = view.findViewById(R.id.btnBottomTop);
        errorView = view.findViewById(R.id.errorView);
        TextView tvErr = view.findViewById(R.id.labelError);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        // Fills the error label's format placeholder with the app name.
        tvErr.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorStart), ContextCompat.getColor(activity, R.color.colorAccent), ContextCompat.getColor(activity, R.color.colorEnd));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetAndLoad();
            }
        });

        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast relies on the LinearLayoutManager installed in setupAdapter.
                // scrollToPositionWithOffset(0, 0) puts the first row flush with the top.
                if (recyclerView != null) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
            }
        });

        // Tapping the error view shows its spinner and restarts loading from page 1.
        // updateErrorView or hideErrorView hides the spinner again.
        errorView.setOnClickListener(view1 -> {
            errorProgressBar.setVisibility(View.VISIBLE);
            resetAndLoad();
        });

        // The adapter must exist before resetAndLoad runs, because resetAndLoad notifies it and
        // fetchPage sets its loading state.
        setupAdapter();
        resetAndLoad();
    }

    /**
     * Clears items, installs a vertical LinearLayoutManager, and builds the adapter over the same
     * items list. It then registers the click listener, the pagination listener and this fragment
     * with the adapter.
     */
    public final void setupAdapter() {
        items.clear();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new CategoryImageAdapter2(
                activity,
                recyclerView,
                new ImageLoader(activity.getApplicationContext()),
                items
        );
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ItemClickListener8(this));
        adapter.setListener(new PaginationListener(this));
        adapter.setListener(this);
    }

    /**
     * Empties the list and clears pageLoaded so the argument JSON can be added again, then fetches
     * page 1 with mFlag false. Example: after the clear, items.size() is 0, so fetchPage still
     * starts the spinner because page == 1 and the list is empty.
     */
    public final void resetAndLoad() {
        items.clear();
        pageLoaded = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fetchPage(1, false);
    }

    /**
     * Shows the error view only when items is null or empty, and hides it otherwise. Both views
     * must be bound, so the call does nothing after releaseViews.
     */
    public final void updateErrorView() {
        if (items == null || items.size() == 0) {
            if (errorView != null && errorProgressBar != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
            }
        } else {
            hideErrorView();
        }
    }

    public final void hideErrorView() {
        if (errorView != null && errorProgressBar != null) {
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.GONE);
        }
    }

    public final void startRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
    }

    public final void stopRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Removes one page-indicator entry, recognized by json id -11, checking the last slot first
     * and then the second-to-last. Only one entry is removed per call. Example: with 5 items and
     * the indicator at index 3, index 3 is removed and notifyItemRemoved(3) is sent, because
     * items.size() - 1 is 3 after the removal.
     */
    public final void removePageIndicator() {
        try {
            // getJsonId is checked for null first because comparing it with -11 unboxes the
            // Integer.
            if (items.size() > 0 && items.get(items.size() - 1) != null && items.get(items.size() - 1).getJsonId() != null
                    && items.get(items.size() - 1).getJsonId() == -11) {
                items.remove(items.size() - 1);
                // After the removal, size() equals the index that was removed.
                adapter.notifyItemRemoved(items.size());
                Log.e(TAG, "Remove Page Indicator.");
            } else if (items.size() > 1 && items.get(items.size() - 2) != null && items.get(items.size() - 2).getJsonId() != null
                    && items.get(items.size() - 2).getJsonId() == -11) {
                items.remove(items.size() - 2);
                adapter.notifyItemRemoved(items.size() - 1);
                Log.e(TAG, "Remove Page Indicator from second last position.");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Stops the refresh spinner, then removes a trailing null entry if there is one. Only the last
     * slot is checked.
     */
    public final void hideLoadingFooter() {
        stopRefreshing();
        if (items.size() > 0) {
            if (items.get(items.size() - 1) == null) {
                try {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                    Log.e(TAG, "Remove Page Indicator.");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds the argument JSON's image list to items once, guarded by pageLoaded. A null parse
     * result or an empty list leaves pageLoaded false, so a later call can try again.
     */
    public final void loadInitialFromJson() {
        hideLoadingFooter();
        removePageIndicator();
        if (!pageLoaded) {
            ArrayList<SampleItem> mItems = new ArrayList<>();
            OfflineData data = gson.fromJson(imageListJson, OfflineData.class);
            if (data != null && data.getImageList() != null) {
                int Total = data.getImageList().size();
                mItems.addAll(data.getImageList());
            }
            if (mItems.size() > 0) {
                items.addAll(mItems);
                adapter.notifyItemInserted(adapter.getItemCount());
                pageLoaded = true;
            }
        }
    }

    /**
     * Requests one page of the catalog's sample list, 10 items per page, sending the session token
     * as a Bearer Authorization header. Without a token it hands off to requestImageList instead.
     * The page number goes to PagedResponseListener, and the page and mFlag go to
     * StickerListErrorListener.
     */
    public final void fetchPage(Integer page, Boolean mFlag) {
        // Clears any leftover page indicator before issuing a new request.
        removePageIndicator();
        String token = SessionManager.getInstance().getSessionToken();
        if (token == null || token.length() == 0) {
            requestImageList(page, mFlag);
            return;
        }

        CategorySyncRequest request = new CategorySyncRequest();
        request.setPage(page);
        request.setCatalogId(catalogId);
        request.setItemCount(10);
        request.setSubCategoryId(subCategoryId);
        request.setLastSyncTime("0");

        String jsonRequest = gson.toJson(request, CategorySyncRequest.class);
        // Example: resetAndLoad calls fetchPage(1, false) with an empty list, so the spinner
        // starts. onLoadMore calls fetchPage(page, false) with rows present, so it does not.
        if (mFlag || (page == 1 && items.size() == 0)) {
            startRefreshing();
        }

        if (adapter != null) {
            adapter.setLoading(false);
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);

        Log.i(TAG, "API_TO_CALL: " + AppConstants.SAMPLE_LIST_URL + "\tRequest: \n" + jsonRequest);
        GsonRequest<SampleListResponse> jsonRequest_ = new GsonRequest<>(
                Request.Method.POST,
                AppConstants.SAMPLE_LIST_URL,
                jsonRequest,
                SampleListResponse.class,
                headers,
                new PagedResponseListener(this, page),
                new StickerListErrorListener(this, page, mFlag));

        // The endpoint and request body are also sent as extra headers.
        jsonRequest_.addHeader("api_name", AppConstants.SAMPLE_LIST_URL);
        jsonRequest_.addHeader("request_json", jsonRequest);
        jsonRequest_.setShouldCache(true);
        // invalidate(key, false) only soft-expires the cached entry for this request's key. Volley
        // can still deliver the stale copy and then refresh it from the network.
        RequestQueueHolder.getInstance(activity).getRequestQueue().getCache().invalidate(jsonRequest_.getCacheKey(), false);
        // Timeout from AppConstants with Volley's default retry count and backoff multiplier.
        jsonRequest_.setRetryPolicy(new DefaultRetryPolicy(
                AppConstants.REQUEST_TIMEOUT,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueHolder.getInstance(activity).addToRequestQueue(jsonRequest_);
    }

    /**
     * Returns the input entries whose json id is not already in items. When items is empty the
     * whole input is returned unchanged, and then a null input would throw in addAll. Null rows
     * and rows with null ids in items are skipped in the comparison. Example: items ids {3, 7} and
     * input ids {7, 9} give a list holding only 9. Two input entries with the same new id are both
     * kept, because only items is searched.
     */
    public final ArrayList<SampleItem> filterNewItems(ArrayList<SampleItem> inputItems) {
        ArrayList<SampleItem> newList = new ArrayList<>();
        if (items.size() == 0) {
            newList.clear();
            newList.addAll(inputItems);
        } else {
            if (inputItems != null && inputItems.size() != 0) {
                for (SampleItem localItem : inputItems) {
                    // Each input entry needs a non-null json id, because it is unboxed to int
                    // here.
                    int c_jsonId = localItem.getJsonId();
                    boolean flag = false;
                    for (SampleItem item : items) {
                        if (item != null) {
                            if (item.getJsonId() != null) {
                                int json_id = item.getJsonId();
                                if (json_id == c_jsonId) {
                                    flag = true;
                                }
                            }
                        }
                    }
                    if (!flag) {
                        newList.add(localItem);
                    }
                }
            }
        }
        return newList;
    }

    /**
     * Finishes a load by clearing the footer and the page indicator. For page 1 with an empty list
     * it falls back to the argument JSON, and shows the error view if that is empty too. It does
     * not check pageLoaded; the empty-list test is what keeps the JSON from landing on top of
     * existing rows. When isLoadMore is true it goes on to refreshScrollPosition.
     */
    public final void handleLoadResult(int page, boolean isLoadMore) {
        hideLoadingFooter();
        removePageIndicator();
        if (page == 1) {
            if (items == null || items.size() == 0) {
                ArrayList<SampleItem> mItems = new ArrayList<>();
                OfflineData data = gson.fromJson(imageListJson, OfflineData.class);
                if (data != null && data.getImageList() != null) {
                    int Total = data.getImageList().size();
                    mItems.addAll(data.getImageList());
                }
                if (mItems.size() > 0) {
                    items.addAll(mItems);
                    adapter.notifyItemInserted(adapter.getItemCount());
                    pageLoaded = true;
                } else {
                    updateErrorView();
                }
            }
        }
        if (isLoadMore) {
            refreshScrollPosition();
        }
    }

    /**
     * Marks the adapter as loaded, then posts LoadMoreRunnable to run on the main thread after the
     * work already queued for the RecyclerView.
     */
    public final void refreshScrollPosition() {
        adapter.setLoaded();
        recyclerView.post(new LoadMoreRunnable(this));
    }

    /**
     * Posts an empty JSON body to the login URL with no extra headers and caching off.
     * LoginResponseListener is given page and mFlag, and LoginErrorListener is given page. The
     * request is queued only while the activity is alive and the fragment is added; otherwise it
     * is silently dropped.
     */
    public final void requestImageList(int page, Boolean mFlag) {
        Log.i(TAG, "API_TO_CALL: " + AppConstants.LOGIN_URL + "\n" + "Request:{}");
        GsonRequest<CategoryListResponse2> jsonRequest = new GsonRequest<>(
                Request.Method.POST,
                AppConstants.LOGIN_URL,
                "{}",
                CategoryListResponse2.class,
                null,
                new LoginResponseListener(this, page, mFlag),
                new LoginErrorListener(this, page));
        if (ActivityUtils.isActivityAlive(activity)) {
            if (isAdded()) {
                jsonRequest.setShouldCache(false);
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                        AppConstants.REQUEST_TIMEOUT,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                RequestQueueHolder.getInstance(activity).addToRequestQueue(jsonRequest);
            }
        }
    }

    /**
     * Shows the message only while getUserVisibleHint is true; otherwise it only writes a log
     * line. The snackbar is anchored on recyclerView, so it must be called before releaseViews.
     */
    public final void showSnackBar(String mMessage) {
        if (getUserVisibleHint()) {
            Log.i(TAG, "Show SnackBar");
            Snackbar.make(recyclerView, mMessage, Snackbar.LENGTH_LONG).show();
        } else {
            Log.i(TAG, "Hide SnackBar");
        }
    }

    /**
     * Opens EditActivity with the list orientation and the item data as extras. Nothing starts if
     * the activity is no longer alive. Any failure from building or starting the intent is printed
     * and swallowed.
     */
    public void gotoEditor(int is_offline, int json_id, String jsonListObj, String sample_img, float sample_width, float sample_height) {
        Log.e(TAG, "is_offline : " + is_offline);
        Log.e(TAG, "json_id : " + json_id);
        Log.e(TAG, "jsonListObj : " + jsonListObj);
        Log.e(TAG, "sample_img : " + sample_img);
        Log.e(TAG, "sample_width : " + sample_width);
        Log.e(TAG, "sample_height : " + sample_height);
        try {
            if (ActivityUtils.isActivityAlive(activity)) {
                Intent editActivity = new Intent(activity, EditActivity.class);
                editActivity.putExtra("orientation", orientation);
                editActivity.putExtra("json_obj", jsonListObj);
                editActivity.putExtra("is_offline", is_offline);
                editActivity.putExtra("json_id", json_id);
                editActivity.putExtra("sample_img", sample_img);
                editActivity.putExtra("sample_width", sample_width);
                editActivity.putExtra("sample_height", sample_height);
                startActivity(editActivity);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onLoadMore(int page, Boolean loadMore) {
        recyclerView.post(new InsertPlaceholderTask(this));
        if (loadMore) {
            Log.e(TAG, "Load More -> ");
            fetchPage(page, false);
        } else {
            Log.i(TAG, "Do nothing");
            recyclerView.post(new LastItemRemover(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        // Non-view references are dropped here, after onDestroyView has already released the
        // views.
        releaseReferences();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        // Views are dropped here while gson and the argument JSON stay until onDestroy. A view
        // recreated from the back stack rebuilds its adapter in onViewCreated.
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
    }

    /****
     * Release Object or View
     *****/

    public final void releaseReferences() {
        if (activity != null) {
            activity = null;
        }
        if (helper != null) {
            helper = null;
        }
        if (gson != null) {
            gson = null;
        }
        if (imageListJson != null) {
            imageListJson = null;
        }

    }

    /**
     * Detaches the adapter and every listener and nulls the view fields. Afterwards the
     * null-checking helpers (updateErrorView, hideErrorView, startRefreshing, stopRefreshing, the
     * scroll-top click) do nothing. items is cleared, not nulled, so setupAdapter can reuse it.
     */
    public final void releaseViews() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            // The casts select the AdapterListener and ToggleListener overloads of setListener,
            // because a bare null would be ambiguous.
            adapter.setListener((AdapterListener) null);
            adapter.setListener((ToggleListener) null);
            adapter = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(null);
            scrollTopButton = null;
        }

        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (selectedItem != null) {
            selectedItem = null;
        }
        if (items != null) {
            items.clear();
        }

        if (rootView != null) {
            // Detaches every child of the root layout before the reference is dropped.
            rootView.removeAllViews();
            rootView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: :)  isPurchase : " + purchased + " CheckIsPurchase : " + SessionManager.getInstance().isPurchased());

        // Example: purchased false and SessionManager now true, so the snapshot becomes true and
        // all rows are rebound. When the two match, nothing is redrawn.
        if (SessionManager.getInstance().isPurchased() != purchased) {
            purchased = SessionManager.getInstance().isPurchased();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Offline items (isOffline 1) are serialized whole with Gson and passed with json id 0. Other
     * items pass their server json id and an empty JSON string. With no selection, the call only
     * logs.
     */
    public void gotoEditScreen() {
        if (selectedItem != null) {
            if (selectedItem.getIsOffline() == 1) {
                gotoEditor(1, 0, gson.toJson(selectedItem, SampleItem.class), selectedItem.getSampleImage(), selectedItem.getWidth(), selectedItem.getHeight());
            } else {
                Log.e(TAG, "Download json from Server");
                gotoEditor(0, selectedItem.getJsonId(), "", selectedItem.getSampleImage(), selectedItem.getWidth(), selectedItem.getHeight());
            }
        } else {
            Log.e(TAG, "Selected item json object getting null");
        }
    }
}
