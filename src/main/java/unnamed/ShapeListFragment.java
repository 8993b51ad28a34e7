/*
 * Fragment showing a horizontal, paginated list of shape images fetched from a catalog endpoint
 * with Volley. Once the view exists it builds the adapter over the items list and requests page 1.
 * When no session token exists, requestPage first runs requestGuestLogin. Listener and task
 * objects are built with this fragment, and the static accessors expose its state to other
 * classes. Tapping the error or empty view retries page 1. loadPage and loadNextPage strip
 * placeholder rows, append parsed entries and switch the status views. References are dropped on
 * detach and on destroy.
 */
package unnamed;

import com.bg.covermaker.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import androidx.core.content.ContextCompat;

public class ShapeListFragment extends BaseFragment implements View.OnClickListener, OnToggleListener {

    /**
     * Shared by both tag getters and every log call in this fragment.
     */
    public static final String TAG = "LD";
    /**
     * True once entries have been added; loadNextPage parses only while it is false, and
     * reloadItems resets it.
     */
    public boolean loaded = false;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public ProgressBar progressBar;
    public ShapeAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so each edit here needs a matching adapter
     * notify call.
     */
    public ArrayList<ShapeModel.ImageItem> items;
    public Callback listener;
    public Activity activity;
    /**
     * Catalog JSON that loadPage and loadNextPage parse; Gson turns a null string into a null
     * model, and loadPage then shows the error state.
     */
    public String cachedJson;
    public ApiHelper settings;
    /**
     * Pro status captured in onCreate and compared in onResume to detect an upgrade.
     */
    public boolean proUser;
    
    /**
     * Sets only the listener; the fragment carries no arguments.
     */
    public static ShapeListFragment newInstance(Callback listener) {
        ShapeListFragment fragment = new ShapeListFragment();
        fragment.setListener(listener);

        Bundle args = new Bundle();
        return fragment;
    }
    
    public ShapeListFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or the cast throws ClassCastException; the stored activity
        // feeds adapter setup and the request queue.
        activity = (Activity) context;
    }

    @Override
    public void onClick(View view) {
        // Both the empty view and the error view retry the first page as a non-guest request.
        if (view.getId() == R.id.emptyView) {
            requestPage(1, false);
        }

        if (view.getId() == R.id.errorView) {
            requestPage(1, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Snapshot used by onResume; the ApiHelper taken from the same manager is cleared again in
        // clearAdapterRefs.
        proUser = AdsManager.getInstance().isProUser();
        settings = AdsManager.getInstance().getApiHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_cs_fragment_shape, container, false);
        recyclerView = view.findViewById(R.id.horiShapeListView);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.emptyView);
        // A fresh list on each view creation, so a recreated view starts empty until reloadItems
        // fetches again.
        items = new ArrayList<>();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs in both onDestroy and onDetach; the null checks make the second run harmless.
        clearAdapterRefs();
        clearViewRefs();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearAdapterRefs();
        clearViewRefs();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ObCShapeFragment ");
        // Refreshes only after a switch to pro since the last snapshot, for example false then
        // true; a switch away from pro is not redrawn, because the first check requires pro status
        // now.
        if (adapter != null && AdsManager.getInstance().isProUser() && proUser != AdsManager.getInstance().isProUser()) {
            Log.i(TAG, "onResume: notify data");
            proUser = AdsManager.getInstance().isProUser();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tagline = view.findViewById(R.id.labelError);
        progressBar = view.findViewById(R.id.errorProgressBar);
        // The error label is a format string filled in with the app name.
        tagline.setText(String.format(getString(StringIds2.ob_cs_err_error_list), getString(StringIds2.app_name)));

        errorView.setOnClickListener(this);
        emptyView.setOnClickListener(this);

        // The adapter must exist before reloadItems, so that reloadItems can notify it and
        // requestPage can clear its has-more flag.
        setupRecyclerView();
        reloadItems();
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void showSnackbar(String str) {
        // The list view anchors the snackbar; without it nothing is shown.
        if (recyclerView != null) {
            Snackbar.make(recyclerView, str, Snackbar.LENGTH_LONG).show();
        }
    }

    public final void setupRecyclerView() {
        // Skipped when the activity is gone or the view fields are not yet set; the list then
        // stays without an adapter.
        if (ActivityUtils.isActivityAlive(activity)) {
            if (recyclerView != null && items != null) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(mLayoutManager);
                // The adapter receives the shared items list, a transparent background color and
                // the selected-border drawable.
                adapter = new ShapeAdapter(activity, new ImageLoader(activity), recyclerView, items, ContextCompat.getColor(activity, android.R.color.transparent), activity.getResources().getDrawable(DrawableResources.ob_cs_bg_set_selected_border));
                recyclerView.setAdapter(adapter);
                if (adapter != null) {
                    adapter.setItemClickListener(new ShapeItemClickListener(this));
                    adapter.setFavoriteListener(new ShapeFooterListener(this));
                    // The adapter's load-more events are answered by this fragment's onLoadMore.
                    adapter.setLoadMoreListener(this);
                }
            }
        }
    }

    @Override
    public void onLoadMore(int currentPage, Boolean hasMore) {
        // ScrollPostTask is posted in both branches, and ScrollPostTask2 is posted as well when no
        // further page remains.
        if (recyclerView != null)
            recyclerView.post(new ScrollPostTask(this));

        if (hasMore) {
            Log.e(TAG, "Load More -> ");
            // Requests the page number the adapter reported, as a non-guest request.
            requestPage(currentPage, false);
        } else {
            Log.i(TAG, "Do nothing");
            if (recyclerView != null)
                recyclerView.post(new ScrollPostTask2(this));
        }
    }

    public final void reloadItems() {
        // The list is emptied, the loaded flag reset and the adapter notified before page 1 is
        // requested, so old rows are gone before the response arrives.
        if (items != null)
            items.clear();
        loaded = false;
        if (adapter != null)
            adapter.notifyDataSetChanged();

        requestPage(1, false);
    }

    /**
     * Fills the first page from the cached catalog JSON while the list is still empty.
     */
    public final void loadPage(int pageIndex, boolean shouldScrollToStart) {

        // Both placeholder removals run before any append, so new entries are added after the real
        // rows.
        removeTrailingIndicator();
        removePageIndicators();
        // Only page 1 on an empty list is filled; any other page, or a list that already has
        // entries, goes straight to the scroll step.
        if (pageIndex == 1) {
            if (items == null || items.size() == 0) {
                Gson gson = new Gson();
                ArrayList chunk = new ArrayList();
                ShapeModel catalogResponse = gson.fromJson(cachedJson, ShapeModel.class);
                if (catalogResponse != null && catalogResponse.getResult() != null) {
                    int count = catalogResponse.getResult().size();
                }
                // With entries, appends them and marks the list loaded; with none, shows the error
                // view, which appears only while items is empty.
                if (chunk.size() > 0) {
                    items.addAll(chunk);
                    if (adapter != null)
                        adapter.notifyItemInserted(adapter.getItemCount());
                    loaded = true;
                } else
                    showErrorState();

            }
        }

        // The scroll step runs for any page index whenever the flag is set.
        if (shouldScrollToStart)
            scrollListToStart();
    }

    /**
     * Load Next Page
     */
    public final void loadNextPage() {

        removeTrailingIndicator();
        removePageIndicators();
        // Unlike loadPage, an empty result here shows no error view and leaves loaded false.
        if (!loaded) {
            Gson gson = new Gson();

            ArrayList chunk = new ArrayList();
            ShapeModel catalogResponse = gson.fromJson(cachedJson, ShapeModel.class);
            if (catalogResponse != null && catalogResponse.getResult() != null) {
                int count = catalogResponse.getResult().size();
            }

            if (chunk.size() > 0) {
                items.addAll(chunk);
                if (adapter != null)
                    adapter.notifyItemInserted(adapter.getItemCount());
                loaded = true;
            }
        }
    }

    public final void clearAdapterRefs() {

        // Drops the adapter, callback and ApiHelper so the fragment no longer holds them after
        // detach or destroy.
        if (adapter != null) {
            adapter = null;
        }

        if (listener != null) {
            listener = null;
        }

        if (settings != null) {
            settings = null;
        }
    }

    public final void clearViewRefs() {

        if (emptyView != null) {
            emptyView = null;
        }

        if (errorView != null) {
            errorView = null;
        }

        if (progressBar != null) {
            progressBar = null;
        }

        if (recyclerView != null) {
            // Detaching the adapter stops the list view from holding on to it.
            recyclerView.setAdapter(null);
        }
    }

    public final void scrollListToStart() {

        if (recyclerView != null && adapter != null) {
            // Loading is turned off through the static adapter call before AddFooterRunnable is
            // posted to run later on the list's UI thread.
            ShapeAdapter.disableLoading();
            recyclerView.post(new AddFooterRunnable(this));
        }
    }

    public final void removePageIndicators() {
        try {
            if (items != null) {
                // Checks the last entry first and then the second last, removing at most one entry
                // whose image id is -11. Example: with five entries and the marker at index 4, the
                // size drops to 4 and position 4 is notified; with the marker at index 3, position
                // 3 is notified.
                if (items.size() > 0 && items.get(items.size() - 1) != null && items.get(items.size() - 1).getImgId() != null && items.get(items.size() - 1).getImgId() == -11) {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                    Log.e(TAG, "Remove Page Indicator.");
                } else if (items.size() > 1 && items.get(items.size() - 2) != null && items.get(items.size() - 2).getImgId() != null && items.get(items.size() - 2).getImgId() == -11) {
                    items.remove(items.size() - 2);
                    adapter.notifyItemRemoved(items.size() - 1);
                    Log.e(TAG, "Remove Page Indicator from second last position.");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void removeTrailingIndicator() {

        // Removes one null entry at the end; the notified position is the new size, which equals
        // the index that was removed.
        if (items != null && items.size() > 0 && items.get(items.size() - 1) == null) {
            try {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
                Log.e(TAG, "Remove Page Indicator.");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void hideStatusViews() {
        // Does nothing unless all three views are still set.
        if (errorView != null && emptyView != null && progressBar != null) {
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void showErrorState() {
        // The error view appears only over an empty list; when there are entries, every status
        // view is hidden instead.
        if (items == null || items.size() == 0) {
            if (errorView != null && progressBar != null && emptyView != null) {
                errorView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            hideStatusViews();
        }
    }

    public final void showEmptyState() {
        // Leaves the progress bar as it is, unlike showErrorState.
        if (items == null || items.size() == 0) {
            if (emptyView != null && errorView != null) {
                emptyView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }
        } else {
            hideStatusViews();
        }
    }

    public static String getFragmentTag() {
        return TAG;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Static pass-through accessors give other classes that hold an instance access to this
     * fragment's fields and methods.
     */
    public static ArrayList getItems(ShapeListFragment fragment) {
        return fragment.items;
    }

    public static ShapeAdapter getAdapter(ShapeListFragment fragment) {
        return fragment.adapter;
    }

    public static void callShowErrorState(ShapeListFragment fragment) {
        fragment.showErrorState();
    }

    public static void callShowEmptyState(ShapeListFragment fragment) {
        fragment.showEmptyState();
    }

    public static Callback getListener(ShapeListFragment fragment) {
        return fragment.listener;
    }

    public static RecyclerView getRecyclerView(ShapeListFragment fragment) {
        return fragment.recyclerView;
    }

    public static Activity getHostActivity(ShapeListFragment fragment) {
        return fragment.activity;
    }

    public static ApiHelper getSettings(ShapeListFragment fragment) {
        return fragment.settings;
    }

    public static void callRemoveTrailingIndicator(ShapeListFragment fragment) {
        fragment.removeTrailingIndicator();
    }

    public static void callRemovePageIndicators(ShapeListFragment fragment) {
        fragment.removePageIndicators();
    }

    public static void callHideStatusViews(ShapeListFragment fragment) {
        fragment.hideStatusViews();
    }

    public static void callLoadNextPage(ShapeListFragment fragment) {
        fragment.loadNextPage();
    }

    /**
     * Returns the value it stored, so callers can assign and test in one expression.
     */
    public static boolean setLoaded(ShapeListFragment fragment, boolean loaded) {
        fragment.loaded = loaded;
        return loaded;
    }

    public static void callLoadPage(ShapeListFragment fragment, int pageIndex, boolean shouldScrollToStart) {
        fragment.loadPage(pageIndex, shouldScrollToStart);
    }

    public static void callRequestGuestLogin(ShapeListFragment fragment, int pageIndex, boolean shouldScrollToStart) {
        fragment.requestGuestLogin(pageIndex, shouldScrollToStart);
    }

    /**
     * Without a session token, a guest token is fetched first and the same page and guest flag are
     * passed on.
     */
    public void requestPage(Integer integer, boolean isGuest) {
        try {

            String token = AdsManager.getInstance().getSessionToken();
            if (token == null || token.length() == 0) {
                requestGuestLogin(integer, isGuest);
                return;
            }

            CatalogRequestBody catalogRequestBody = new CatalogRequestBody();
            catalogRequestBody.setCatalogId(AdsManager.getInstance().getCatalogId());         //catalog ID
            // Asks for 50 items of the configured catalog at the given page.
            catalogRequestBody.setItemCount(50);
            catalogRequestBody.setPage(integer);

            Gson gson = new Gson();
            String requestJson = gson.toJson(catalogRequestBody, CatalogRequestBody.class);

            String apiUrl = "";
            // A non-empty content URL from AdsManager overrides the built-in SHAPE_CONTENT_URL.
            if (AdsManager.getInstance().getContentUrl() != null && !AdsManager.getInstance().getContentUrl().isEmpty()) {
                apiUrl = AdsManager.getInstance().getContentUrl();
            } else {
                apiUrl = AppConstants.SHAPE_CONTENT_URL;
            }

            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("Authorization", "Bearer " + token);

            if (adapter != null) {
                // Clears the adapter's has-more flag before the request is queued.
                adapter.setHasMore(false);
            }

            Log.i(TAG, "API_TO_CALL: shapeImageRequest :- " + requestJson);
            Log.i(TAG, "API_TO_CALL: URL :- " + apiUrl);

            // The success listener receives the page number; the error listener also receives the
            // guest flag.
            GsonRequest<ContentResponse> shapeImageRequest = new GsonRequest<>(Request.Method.POST, apiUrl, requestJson, ContentResponse.class, headerMap, new ShapeImageSuccessListener(this, integer), new CategoryErrorListener2(this, integer, isGuest));
            shapeImageRequest.addHeader("api_name", apiUrl);
            shapeImageRequest.addHeader("request_json", requestJson);

            // Responses may be cached; the timeout comes from AppConfig, with Volley's default
            // retry count and backoff multiplier.
            shapeImageRequest.setShouldCache(true);
            shapeImageRequest.setRetryPolicy(new DefaultRetryPolicy((int) AppConfig.requestTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            // A null activity throws here; like any error in this method, it is printed and no
            // request is sent.
            RequestQueueHolder.getInstance(activity.getApplicationContext()).addToRequestQueue(shapeImageRequest);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void requestGuestLogin(int i, boolean z) {
        try {
            String apiUrl = "";
            if (AdsManager.getInstance().getGuestLoginUrl() != null && !AdsManager.getInstance().getGuestLoginUrl().isEmpty()) {
                apiUrl = AdsManager.getInstance().getGuestLoginUrl();
            } else {
                apiUrl = AppConstants.API_GUEST_LOGIN;
            }
            // Guest login posts an empty JSON object without extra headers.
            String requestJson = "{}";
            Log.i(TAG, "API_TO_CALL: " + apiUrl + "\nRequest:{}");


            // On success, GuestLoginSuccessListener receives the original page and flag; failures
            // go to NoInternetErrorListener.
            GsonRequest<GuestLoginResponse> request = new GsonRequest<>(Request.Method.POST, apiUrl, requestJson, GuestLoginResponse.class, null,
                    new GuestLoginSuccessListener(this, i, z), new NoInternetErrorListener(this));


            // Not cached, so each guest login goes to the network.
            request.setShouldCache(false);


            request.setRetryPolicy((new DefaultRetryPolicy((int) AppConfig.requestTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)));

            RequestQueueHolder.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

}
