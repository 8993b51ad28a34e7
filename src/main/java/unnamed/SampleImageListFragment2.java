/*
 * Shows a vertical, paged list of sample designs and opens the editor for the one picked.
 * onAttach, onCreate, onCreateView and onViewCreated must run in that order, each using what the
 * previous one stored, ending with adapter setup and the first page load. loadData posts a page
 * request carrying the session's bearer token, or sends a guest-login request when no token
 * exists; Volley listeners and RecyclerView callbacks reach back through the static accessors. The
 * shared items list is the adapter's data, where null entries and entries with jsonId -11 are
 * placeholder rows that the remove methods strip.
 */
package unnamed;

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

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.bg.covermaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.ui.activity.EditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.bumptech.glide.Priority;
import androidx.core.content.ContextCompat;

public class SampleImageListFragment2 extends BaseFragment3 implements ToggleListener {

    public static final String TAG = "nI";
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView scrollToTopButton;
    public RelativeLayout errorView;
    public ProgressBar errorProgress;

    public Activity activity;
    /**
     * Same list instance the adapter is built over in setupAdapter, so it is cleared and refilled
     * in place, never replaced; besides real items it can hold null entries and entries with
     * jsonId -11 as placeholder rows.
     */
    public ArrayList<SampleItem> items = new ArrayList<SampleItem>();
    public CategoryImageAdapter2 adapter;

    public Gson gson;
    public SampleItem selectedItem;
    public CatalogRepository dataHelper;
    public ImageLoader2 imageLoader;
    public int orientation = AppConstants.DEFAULT_ORIENTATION;
    /**
     * Overwritten in onAttach from a string resource and sent with every page request.
     */
    public int subCategoryId = 0;
    /**
     * Purchase flag cached at onCreate; onResume compares it with the session to decide whether
     * rows need rebinding.
     */
    public boolean isPurchased = false;

    public SampleImageListFragment2() {
        // Required empty public constructor
    }

    // Accessors used by the fragment's listener classes
    public static Activity getActivity(SampleImageListFragment2 fragment) {
        return fragment.activity;
    }

    /**
     * Returns the same field as getActivity(fragment); both read the copy taken in onAttach, which
     * is null after releaseReferences.
     */
    public static Activity getBaseActivity(SampleImageListFragment2 fragment) {
        return fragment.activity;
    }

    public static ArrayList<SampleItem> getItems(SampleImageListFragment2 fragment) {
        return fragment.items;
    }

    public static CategoryImageAdapter2 getAdapter(SampleImageListFragment2 fragment) {
        return fragment.adapter;
    }

    public static RecyclerView getRecyclerView(SampleImageListFragment2 fragment) {
        return fragment.recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ImageView getScrollTopButton() {
        return scrollToTopButton;
    }

    public static ProgressBar getProgressBar(SampleImageListFragment2 fragment) {
        return fragment.errorProgress;
    }

    /**
     * Stores the item that gotoEditScreen will open.
     */
    public static void setSelectedItem(SampleImageListFragment2 fragment, SampleItem item) {
        fragment.selectedItem = item;
    }

    public static void reloadFirstPage(SampleImageListFragment2 fragment) {
        fragment.reloadFirstPage();
    }

    public static void loadData(SampleImageListFragment2 fragment, int page, Boolean more) {
        fragment.loadData(page, more);
    }

    public static void hideRefreshingIndicator(SampleImageListFragment2 fragment) {
        fragment.hideRefreshing();
    }

    public static void updateEmptyState(SampleImageListFragment2 fragment) {
        fragment.updateEmptyState();
    }

    public static void hideErrorLayout(SampleImageListFragment2 fragment) {
        fragment.hideErrorView();
    }

    public static void removeLoadingIndicator(SampleImageListFragment2 fragment) {
        fragment.removeLoadingIndicator();
    }

    public static void removeIndicatorFromEnd(SampleImageListFragment2 fragment) {
        fragment.removeIndicatorFromEnd();
    }

    /**
     * Delegates to filterNewItems, which drops incoming items whose jsonId is already in the list.
     */
    public static ArrayList<SampleItem> filterNewItems(SampleImageListFragment2 fragment, ArrayList<SampleItem> newItems) {
        return fragment.filterNewItems(newItems);
    }

    public static void callOnLoadFinished(SampleImageListFragment2 fragment) {
        fragment.onLoadFinished();
    }

    public static void onPageLoaded(SampleImageListFragment2 fragment, int page, boolean forceRefresh) {
        fragment.onPageLoaded(page, forceRefresh);
    }

    public static void showSnackbar(SampleImageListFragment2 fragment, String message) {
        fragment.showSnackbar(message);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        // Runs again from onDetach; the second call finds the fields already null and has no
        // further effect.
        releaseReferences();
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        // Only view-bound state is dropped here; the activity and loaders live until onDestroy so
        // a recreated view can reuse them.
        unbindViews();
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        releaseReferences();
    }
    //-------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: :)  isPurchase : " + isPurchased + " CheckIsPurchase : " + SessionManager.getInstance().isPurchased());
        // Rebinding happens only on a change: e.g. cached false and session true after a purchase
        // elsewhere makes isPurchased true and triggers one notifyDataSetChanged; a later resume
        // with no change does nothing.
        if (SessionManager.getInstance().isPurchased() != isPurchased) {
            isPurchased = SessionManager.getInstance().isPurchased();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void releaseReferences() {
        if (activity != null)
            activity = null;
        if (imageLoader != null)
            imageLoader = null;
        if (gson != null)
            gson = null;
        if (dataHelper != null)
            dataHelper = null;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void unbindViews() {
        // Detaching the adapter before dropping the reference lets the RecyclerView release its
        // child views and holders.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.setItemClickListener(null);
            adapter = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh = null;
        }
        if (scrollToTopButton != null) {
            scrollToTopButton = null;
        }
        if (errorView != null) {
            errorView = null;
        }
        if (errorProgress != null) {
            errorProgress = null;
        }
        // selectedItem is cleared too, so gotoEditScreen after a view rebuild takes the null
        // branch until a new item is selected.
        if (selectedItem != null) {
            selectedItem = null;
        }
        // The list is emptied but kept, because setupAdapter hands this same instance to the next
        // adapter.
        if (items != null) {
            items.clear();
        }
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This class declares its own activity field, which hides the base class's; the base value
        // is copied here so onCreate and later code can use it.
        activity = super.activity;
        // Integer.valueOf throws NumberFormatException if the resource text is not a plain
        // integer, failing the attach.
        subCategoryId = Integer.valueOf(getString(R.string.sticker_sub_cat_id));
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        // Both need the activity set in onAttach, which the fragment lifecycle runs before
        // onCreate.
        dataHelper = new CatalogRepository(activity);
        imageLoader = new ImageLoader(activity);
        isPurchased = SessionManager.getInstance().isPurchased();
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sample_img_list, container, false);
        recyclerView = view.findViewById(R.id.listAllImgByCat);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // The swipe gesture starts disabled, so the user cannot trigger the listener set in
        // onViewCreated until something enables it.
        swipeRefresh.setEnabled(false);
        scrollToTopButton = view.findViewById(R.id.btnBottomTop);
        errorView = view.findViewById(R.id.errorView);
        TextView labelError = view.findViewById(R.id.labelError);
        errorProgress = view.findViewById(R.id.errorProgressBar);
        // The error label is the err_error_list format with the app name substituted for its
        // placeholder.
        labelError.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));

        return view;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads colors through the activity, which is non-null here because onAttach has run.
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorStart), ContextCompat.getColor(activity, R.color.colorAccent), ContextCompat.getColor(activity, R.color.colorEnd));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        scrollToTopButton.setOnClickListener(new ScrollTopClickListener(this));
        errorView.setOnClickListener(new ErrorViewClickListener(this));
        // The adapter must exist before the first load so loadData's setLoading call and the later
        // item notifications have a target.
        setupAdapter();
        reloadFirstPage();
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void setupAdapter() {
        // Cleared first because the new adapter is created over items, which may still hold rows
        // from an earlier view.
        items.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets its own loader on the application context, separate from the
        // imageLoader field used by cacheImage.
        adapter = new CategoryImageAdapter2(activity, recyclerView, new ImageLoader(activity.getApplicationContext()), items);
        recyclerView.setAdapter(adapter);
        adapter.setRefreshListener(new SampleRefreshListener(this));
        adapter.setItemClickListener(new SampleAdapterListener(this));
        // The fragment itself receives onLoadMore calls from the adapter.
        adapter.setLoadMoreListener(this);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void reloadFirstPage() {
        // Clearing and notifying before loading makes page 1 start from an empty list, and
        // more=true makes loadData show the spinner.
        items.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        loadData(1, true);
    }

    public final void showSnackbar(String message) {
        // Only shown while the fragment reports itself visible to the user; otherwise the message
        // is dropped.
        if (getUserVisibleHint()) {
            Snackbar.make(recyclerView, message, Snackbar.LENGTH_LONG).show();
        }
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void loadData(final Integer page, final Boolean more) {
        // Any leftover -11 indicator near the end of the list is removed before each request.
        removeIndicatorFromEnd();
        // The spinner shows for a forced load or an empty first page; e.g. onLoadMore calls with
        // more=false on page 3, so no spinner appears.
        if (more || (page == 1 && items.size() == 0))
            showRefreshing();
        String token = SessionManager.getInstance().getSessionToken();

        // Without a token no page request is sent here; fetchSamples sends a guest-login request
        // and hands page and more to its success listener.
        if (token == null || token.length() == 0) {
            fetchSamples(page, more);
            return;
        }

        final CategorySyncRequest requestBean = new CategorySyncRequest();
        requestBean.setPage(page);
        requestBean.setCatalogId(0);
        // Each request asks for one page of 10 items for subCategoryId, with catalog id 0 and last
        // sync time "0".
        requestBean.setItemCount(10);
        requestBean.setSubCategoryId(subCategoryId);
        requestBean.setLastSyncTime("0");
        final String requestString = gson.toJson(requestBean, CategorySyncRequest.class);
        if (adapter != null)
            adapter.setLoading(false);
        Log.i(TAG, "TOKEN: <hidden>");

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + token);

        Log.i(TAG, "API_TO_CALL: " + AppConstants.API_SAMPLE_LIST + "\tRequest: \n" + requestString);
        // Success is routed to PageSuccessListener with the page number, failure to
        // PageErrorListener2 with the page and more flag; both are handed this fragment.
        GsonRequest request = new GsonRequest<SampleListResponse>(1, AppConstants.API_SAMPLE_LIST, requestString, SampleListResponse.class, headerMap, new PageSuccessListener(this, page), new PageErrorListener2(this, page, more));
        request.addHeader("api_name", AppConstants.API_SAMPLE_LIST);
        request.addHeader("request_json", requestString);
        // Responses are stored in Volley's cache, but the entry for this request's key is then
        // soft-invalidated (fullExpire false): it stays readable yet is marked for refresh, so
        // Volley may deliver the cached page and still go to the network, calling the success
        // listener twice for one page.
        request.setShouldCache(true);
        Cache cache = RequestQueueHolder.getInstance(activity).getRequestQueue().getCache();
        String cachekey = request.getCacheKey();
        cache.invalidate(cachekey, false);
        // Timeout from AppConstants with one retry; with a backoff multiplier of 1.0, Volley adds
        // the timeout times 1.0 before retrying, so a timeout T becomes 2T on the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
        RequestQueueHolder.getInstance(activity).addToRequestQueue(request);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onLoadMore(int currentPage, Boolean isMore) {
        // The progress task is posted to the RecyclerView's queue so it runs after the current
        // callback returns rather than inside it.
        recyclerView.post(new ShowProgressRunnable(this));
        // isMore true fetches currentPage without forcing the spinner; false sends no request, and
        // a posted task removes the last row instead.
        if (isMore) {
            Log.e(TAG, "Load More -> ");
            loadData(currentPage, false);
        } else {
            Log.i(TAG, "Do nothing");
            recyclerView.post(new RemoveLastItemTask(this));
        }
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void onPageLoaded(int currentPage, boolean forceRefresh) {
        // Both placeholder kinds are stripped before the list is checked for emptiness.
        removeLoadingIndicator();
        removeIndicatorFromEnd();

        // On page 1 with nothing loaded, tmpItems starts empty, so this path ends in
        // updateEmptyState, which shows the error view.
        if (currentPage == 1 && (items == null || items.size() == 0)) {
            ArrayList<SampleItem> tmpItems = new ArrayList<SampleItem>();
            if (tmpItems.size() > 0) {
                items.addAll(tmpItems);
                adapter.notifyItemInserted(adapter.getItemCount());
                onLoadFinished();
            } else {
                updateEmptyState();
            }
        }
        if (forceRefresh) {
            refreshAdapterAndScroll();
        }
    }

    public final void onLoadFinished() {

    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void removeIndicatorFromEnd() {
        try {
            // Only one -11 indicator is removed per call, checked at the last index and then the
            // one before it; e.g. with 5 rows and the indicator at index 4, it is removed and
            // notifyItemRemoved(4) uses the new size, while an indicator at index 3 yields
            // notifyItemRemoved(3) as size minus 1. The null checks come first because getJsonId
            // returns a boxed value that == -11 would unbox.
            if (items.size() > 0 && items.get(items.size() - 1) != null && items.get(items.size() - 1).getJsonId() != null && items.get(items.size() - 1).getJsonId() == -11) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
                Log.e(TAG, "Remove Page Indicator from last position.");
            } else if (items.size() > 1 && items.get(items.size() - 2) != null && items.get(items.size() - 2).getJsonId() != null && items.get(items.size() - 2).getJsonId() == -11) {
                items.remove(items.size() - 2);
                adapter.notifyItemRemoved(items.size() - 1);
                Log.e(TAG, "Remove Page Indicator from second last position.");
            }

        } catch (Throwable throwable) {
            // Any exception is printed and swallowed so callers carry on.
            throwable.printStackTrace();
        }
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void removeLoadingIndicator() {
        hideRefreshing();
        // A null last entry is the loading row; after removal the new size equals its old index,
        // e.g. 6 rows remove index 5 and notify 5.
        if (items.size() > 0 && items.get(items.size() - 1) == null) {
            try {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
                Log.e(TAG, "Remove Page Indicator.");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void hideRefreshing() {
        // Null-checked because network callbacks can land after onDestroyView has cleared the view
        // fields.
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(false);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void showRefreshing() {
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(true);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final ArrayList<SampleItem> filterNewItems(ArrayList<SampleItem> tmpItems) {
        ArrayList<SampleItem> filterItems = new ArrayList<SampleItem>();
        // With an empty list every incoming item is returned as is and no image is cached;
        // otherwise each incoming item is kept only if no existing non-null entry has the same
        // jsonId, and its image is then cached. E.g. existing ids {1, 2} and incoming {2, 3}
        // return [3]. Incoming items are not checked against each other, so {3, 3} returns both.
        if (items.size() == 0) {
            filterItems.clear();
            filterItems.addAll(tmpItems);
        } else if (tmpItems != null && tmpItems.size() != 0) {
            for (SampleItem catalogItem : tmpItems) {
                int id = catalogItem.getJsonId();
                boolean isExist = false;
                for (SampleItem catalogItem_ : items) {
                    if (catalogItem_ != null && catalogItem_.getJsonId() != null && catalogItem_.getJsonId() == id) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    filterItems.add(catalogItem);
                    cacheImage(catalogItem.getSampleImage());
                }
            }
        }
        return filterItems;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void fetchSamples(final int page, final Boolean moreFlag) {

        Log.i(TAG, "API_TO_CALL: " + AppConstants.API_GUEST_LOGIN + "\nRequest:{}");
        // The guest login posts an empty JSON object with no extra headers; its success listener
        // gets page and moreFlag, while the error listener only gets page.
        GsonRequest request = new GsonRequest<CategoryListResponse2>(1, AppConstants.API_GUEST_LOGIN, "{}", CategoryListResponse2.class, null, new GuestLoginListener2(this, page, moreFlag), new ErrorListener(this, page));
        // The request is built first but only queued while the activity is alive and this fragment
        // is added; otherwise nothing is sent.
        if (ActivityUtils.isActivityAlive(activity) && this.isAdded()) {
            // Unlike page requests, the guest login response is not cached.
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            RequestQueueHolder.getInstance(activity).addToRequestQueue(request);
        }
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void updateEmptyState() {
        if (items == null || items.size() == 0) {
            // Both views are required; an empty list shows the error view without its progress
            // bar, a non-empty one hides both.
            if (errorView != null && errorProgress != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.GONE);
            }
        } else {
            hideErrorView();
        }
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void hideErrorView() {
        if (errorView != null && errorProgress != null) {
            errorView.setVisibility(View.GONE);
            errorProgress.setVisibility(View.GONE);
        }
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public final void refreshAdapterAndScroll() {
        // Requires the adapter and recyclerView to be bound; the runnable is posted so it runs
        // after this refresh call returns.
        adapter.refresh();
        recyclerView.post(new DraftUndoRunnable(this));
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    public void gotoEditScreen() {
        if (selectedItem != null) {
            // An offline item travels whole as JSON with json id 0; any other item is sent as its
            // jsonId with an empty JSON string.
            if (selectedItem.getIsOffline() == 1) {
                openEditScreen(1, 0, gson.toJson(selectedItem, SampleItem.class), selectedItem.getSampleImage(), selectedItem.getWidth(), selectedItem.getHeight());
            } else {
                Log.e(TAG, "Download json from Server");
                openEditScreen(0, selectedItem.getJsonId(), "", selectedItem.getSampleImage(), selectedItem.getWidth(), selectedItem.getHeight());
            }
        } else {
            Log.e(TAG, "Selected item json object getting null");
        }
    }

    /**
     * Logs every argument, then starts EditActivity with them as extras, plus the orientation
     * field, only while the activity is alive.
     */
    public void openEditScreen(int isOfflineData, int jsonId, String jsonListObj, String sampleImg, float sampleWidth, float sampleHeight) {
        Log.e(TAG, "is_offline : " + isOfflineData);
        Log.e(TAG, "json_id : " + jsonId);
        Log.e(TAG, "jsonListObj : " + jsonListObj);
        Log.e(TAG, "sample_img : " + sampleImg);
        Log.e(TAG, "sample_width : " + sampleWidth);
        Log.e(TAG, "sample_height : " + sampleHeight);
        try {
            if (ActivityUtils.isActivityAlive(activity)) {
                Intent intent = new Intent(activity, EditActivity.class);
                intent.putExtra("orientation", orientation);
                intent.putExtra("json_obj", jsonListObj);
                intent.putExtra("is_offline", isOfflineData);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", sampleWidth);
                intent.putExtra("sample_height", sampleHeight);
                // Any failure to start the activity is printed and swallowed.
                startActivity(intent);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * Caches a sample image on the device
     */
    public final void cacheImage(String imageUrl) {
        Log.e(TAG, "CacheImage()");
        // Recreated on demand because releaseReferences nulls the loader; the new one uses
        // whatever activity is held at that moment.
        if (imageLoader == null)
            imageLoader = new ImageLoader(activity);
        // The image is loaded with normal priority through a listener and a target that are both
        // handed this fragment.
        imageLoader.loadImage(imageUrl, new ImageSuccessListener(this), new CacheImageTarget(this), false, Priority.NORMAL);
    }
    //------------------------------------------------------------------------------------------------------------------------------------------
}
