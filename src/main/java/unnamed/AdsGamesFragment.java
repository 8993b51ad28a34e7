/*
 * Shows game advertisements for one category: a banner pager that scrolls on a timer, a horizontal
 * list of the first items and a vertical list of the rest. onCreateView finds the views and sets
 * the list layouts. onViewCreated binds the list adapters and sends a Volley POST for the game
 * category. The response and error listeners are given this fragment, and the static helpers let
 * them reach its views and state. An auto-scroll runnable is posted after banners bind and on
 * resume and removed on pause; onDestroyView releases views, and onDetach and onDestroy release
 * data.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.talrono.obinhouseads.ui.view.ObAdsMyCardView;
import com.talrono.obinhouseads.ui.view.ObAdsMyViewPager;

import java.util.ArrayList;
import androidx.core.content.ContextCompat;
import android.os.Handler;

public class AdsGamesFragment extends BaseAdsFragment {

    /**
     * Static and mutable; releaseData sets it to null, so any log call after that gets a null tag.
     */
    public static String TAG = "ObAdsGamesFragment";
    public Activity activity;

    public ObAdsMyCardView cardView;
    public ObAdsMyViewPager advertisePager;
    public RelativeLayout sliderView;
    public LinearLayout listLayer;
    public ProgressBar progressBar;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;

    public RecyclerView firstFiveList;
    public RecyclerView otherItemList;

    /**
     * Starts at -1 before any page is stored; releaseData resets it to 0.
     */
    public int currentPage = -1;
    public ArrayList<AdvertiseItem> advertises = new ArrayList<>();
    public ArrayList<AdvertiseItem> firstFiveItems = new ArrayList<>();
    public ArrayList<AdvertiseItem> otherItems = new ArrayList<>();
    public AdsPagerAdapter advertiseAdapter;
    public FirstFiveAdapter firstFiveAdapter;
    public OtherItemsAdapter otherAdapter;
    /**
     * timerStarted goes from 0 to 1 on the first post, so the create branch of startAdvertiseTimer
     * posts at most once until releaseData resets it; timerHandler is created with the fragment
     * and becomes null in releaseData.
     */
    public Runnable advertiseRunnable;
    public Handler timerHandler = new Handler();
    public int timerStarted = 0;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * These static helpers expose fields and actions to objects holding a reference to this
     * fragment, such as the listeners built in fetchAdvertises and startAdvertiseTimer.
     */
    public static String getLogTag() {
        return TAG;
    }

    public static ProgressBar getProgressBar(AdsGamesFragment fragment) {
        return fragment.progressBar;
    }

    public static RecyclerView getFirstFiveList(AdsGamesFragment fragment) {
        return fragment.firstFiveList;
    }

    public static ObAdsMyViewPager getAdvertisePager(AdsGamesFragment fragment) {
        return fragment.advertisePager;
    }

    public static int getCurrentPage(AdsGamesFragment fragment) {
        return fragment.currentPage;
    }

    public static void hideProgressBarFor(AdsGamesFragment fragment) {
        fragment.hideProgressBar();
    }

    public static void stopRefreshingFor(AdsGamesFragment fragment) {
        fragment.stopRefreshing();
    }

    public static Activity getHostActivity(AdsGamesFragment fragment) {
        return fragment.activity;
    }

    public static FirstFiveAdapter getFirstFiveAdapter(AdsGamesFragment fragment) {
        return fragment.firstFiveAdapter;
    }

    public static OtherItemsAdapter getOtherAdapter(AdsGamesFragment fragment) {
        return fragment.otherAdapter;
    }

    public static void showEmptyViewFor(AdsGamesFragment fragment) {
        fragment.showEmptyView();
    }

    public static void showErrorViewFor(AdsGamesFragment fragment) {
        fragment.showErrorView();
    }

    public static void fetchAdvertisesFor(AdsGamesFragment fragment, boolean fromSwipeRefresh) {
        fragment.fetchAdvertises(fromSwipeRefresh);
    }

    /**
     * Returns the value it stored, so a caller can assign and use the page in one expression.
     */
    public static int setCurrentPage(AdsGamesFragment fragment, int page) {
        fragment.currentPage = page;
        return page;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies baseActivity from the base class after super.onAttach has run; setupAdapters,
        // fetchAdvertises and the color lookups in onViewCreated all use this field.
        this.activity = baseActivity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.ob_ads_fragment_apps, container, false);
        cardView = rootView.findViewById(ViewIds.layoutFHostFront);
        advertisePager = rootView.findViewById(ViewIds.pagerAdvertise);
        sliderView = rootView.findViewById(ViewIds.sliderView);
        listLayer = rootView.findViewById(ViewIds.listItemLayer);
        otherItemList = rootView.findViewById(ViewIds.listOtherItemFeatured);
        firstFiveList = rootView.findViewById(ViewIds.listFirstFiveItemFeatured);
        progressBar = rootView.findViewById(ViewIds.errorProgressBar);
        errorView = rootView.findViewById(ViewIds.errorView);
        emptyView = rootView.findViewById(ViewIds.emptyView);
        swipeRefresh = rootView.findViewById(ViewIds.swipeRefresh);
        // The user cannot pull to refresh, but showRefreshing and stopRefreshing still drive the
        // spinner from code.
        swipeRefresh.setEnabled(false);
        TextView emptyMsg = rootView.findViewById(ViewIds.labelError);
        // The error label's format string gets the app name as its argument.
        emptyMsg.setText(String.format(getString(StringIds.err_error_list), getString(StringIds.app_name)));
        // The first items scroll sideways and the rest stack vertically; nested scrolling is off
        // on both lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        firstFiveList.setLayoutManager(layoutManager);
        firstFiveList.setNestedScrollingEnabled(false);
        LinearLayoutManager otherItemID = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        otherItemList.setLayoutManager(otherItemID);
        otherItemList.setNestedScrollingEnabled(false);
        return rootView;


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the card view is null-checked here; the other views are used as found.
        if (cardView != null) {
            cardView.setAspectRatio(2f, 1024, 500);
        }
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.obAdsColorStart), ContextCompat.getColor(activity, R.color.colorAccent), ContextCompat.getColor(activity, R.color.obAdsColorEnd));
        // Adapters are bound before the request goes out, and both steps need activity from
        // onAttach and the lists found in onCreateView.
        setupAdapters();
        fetchAdvertises(false);
        errorView.setOnClickListener(new ShowOnClickListener2(this));

    }


    /**
     * If a runnable already exists, any pending post is removed and it is posted again 2500 ms
     * later. Otherwise an AutoScrollRunnable is created and posted once, guarded by timerStarted.
     */
    public final void startAdvertiseTimer() {
        Log.i(TAG, "initAdvertiseTimer: ");
        try {

            // This is the path taken on onResume after onPause removed the pending post.
            if (advertiseRunnable != null && timerHandler != null) {
                Log.e(TAG, "return initAdvertiseTimer");
                timerHandler.removeCallbacks(advertiseRunnable);
                timerHandler.postDelayed(advertiseRunnable, 2500);
                return;
            }
            advertiseRunnable = new AutoScrollRunnable(this);

            // After releaseData, timerHandler is null and nothing is posted.
            if (timerHandler != null && timerStarted == 0) {
                timerHandler.postDelayed(advertiseRunnable, 2500);
                timerStarted = 1;
            }

        } catch (Throwable t) {
            // Any throwable is printed and swallowed, so timer setup never escapes onResume or
            // bindAdvertise.
            t.printStackTrace();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        startAdvertiseTimer();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scrolling while paused but keeps the runnable, so onResume takes the restart
        // branch.
        if (timerHandler != null && advertiseRunnable != null) {
            timerHandler.removeCallbacks(advertiseRunnable);

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        releaseViews();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        releaseData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        releaseData();
    }

    /**
     * Each step is null-guarded, so the second call, from onDestroy after onDetach, finds the
     * fields already cleared and only sets fields that are already null or zero.
     */
    public final void releaseData() {

        if (activity != null) {
            activity = null;
        }

        if (TAG != null) {
            TAG = null;
        }
        if (advertises != null) {
            advertises.clear();
            advertises = null;
        }

        if (firstFiveItems != null) {
            firstFiveItems.clear();
            firstFiveItems = null;
        }

        if (otherItems != null) {
            otherItems.clear();
            otherItems = null;
        }

        if (currentPage != 0) {
            currentPage = 0;
        }

        if (timerHandler != null) {
            timerHandler = null;
        }
        if (advertiseRunnable != null) {
            advertiseRunnable = null;
        }
        if (timerStarted != 0) {
            timerStarted = 0;
        }
    }

    /**
     * Detaches adapters and click listeners from the pager and lists, removes any pending
     * auto-scroll, and drops view references. The runnable and handler are kept for releaseData.
     */
    public final void releaseViews() {
        if (advertisePager != null) {
            advertisePager.setAdapter(null);
        }
        if (advertiseAdapter != null) {
            advertiseAdapter = null;
        }

        if (firstFiveList != null) {
            firstFiveList.setAdapter(null);
        }
        if (firstFiveAdapter != null) {
            firstFiveAdapter.setItemClickListener(null);
            firstFiveAdapter = null;
        }

        if (otherItemList != null) {
            otherItemList.setAdapter(null);
        }
        if (otherAdapter != null) {
            otherAdapter.setItemClickListener(null);
            otherAdapter = null;
        }
        if (advertiseRunnable != null) {
            if (timerHandler != null) {
                timerHandler.removeCallbacks(advertiseRunnable);
            }
        }

        if (sliderView != null) {
            sliderView.removeAllViews();
            sliderView = null;
        }

        if (cardView != null) {
            cardView = null;
        }

        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        if (listLayer != null) {
            listLayer.removeAllViews();
            listLayer = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh.removeAllViews();
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }

        // The lists are emptied but stay non-null, unlike in releaseData.
        if (advertises != null) {
            advertises.clear();
        }
        if (firstFiveItems != null) {
            firstFiveItems.clear();
        }
        if (otherItems != null) {
            otherItems.clear();
        }
    }


    /**
     * Does nothing unless the activity is alive; each adapter is built only when both its list
     * view and its item list are non-null.
     */
    public final void setupAdapters() {
        if (ActivityUtils.isActivityAlive(activity)) {
            if (firstFiveList != null && firstFiveItems != null) {
                firstFiveAdapter = new FirstFiveAdapter(activity, new ImageLoader(activity), firstFiveItems);
                firstFiveList.setAdapter(firstFiveAdapter);
                firstFiveAdapter.setItemClickListener(new AdClickHandler(this));
            }
            if (otherItemList != null && otherItems != null) {
                otherAdapter = new OtherItemsAdapter(activity, new ImageLoader(activity), otherItems);
                otherItemList.setAdapter(otherAdapter);
                otherAdapter.setItemClickListener(new AdsClickListener(this));
            }
        }
    }

    /**
     * Builds a JSON request for the game category, posts it with Volley, and leaves the outcome to
     * ItemsResponseListener and GuestLoginErrorListener4.
     */
    public final void fetchAdvertises(final boolean fromSwipeRefresh) {
        Log.i(TAG, "getAllNewApp: ");
        // When fromSwipeRefresh is true the progress bar is shown; when false the swipe spinner is
        // set refreshing.
        if (fromSwipeRefresh) {
            showProgressBar();
        } else {
            showRefreshing();
        }

        final String API_NAME = AppConstants.ADS_BY_CATEGORY_URL;
        CategoryRequest request = new CategoryRequest();
        // Integer.valueOf throws NumberFormatException if either resource string is not a decimal
        // integer.
        request.setCategoryId(Integer.valueOf(getResources().getString(StringIds.category_game_id)));
        request.setPlatform(Integer.valueOf(getResources().getString(StringIds.plateform_id)));

        Gson gson = new Gson();
        final String REQUEST_JSON = gson.toJson(request, CategoryRequest.class);
        Log.i(TAG, "API_TO_CALL: " + API_NAME + "\tRequest: " + "\n" + REQUEST_JSON);
        GsonRequest jsonRequest = new GsonRequest<AdvertiseResponse>(Request.Method.POST, API_NAME, REQUEST_JSON, AdvertiseResponse.class,
                null, new ItemsResponseListener(this),
                new GuestLoginErrorListener4(this));

        // If the activity is gone or the fragment is not added, the request is built but never
        // queued, and the indicator shown above stays on.
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            jsonRequest.addHeader("api_name", API_NAME);
            jsonRequest.addHeader("request_json", REQUEST_JSON);
            jsonRequest.setShouldCache(true);
            // Caching stays on, but invalidate with fullExpire false marks the cached entry as
            // needing a refresh, so Volley can deliver the cached response and then fetch from the
            // network.
            RequestQueueHolder.getInstance(activity).getRequestQueue().getCache().invalidate(jsonRequest.getCacheKey(), false);
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(AdsConfig.REQUEST_TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(activity).addToRequestQueue(jsonRequest);

        }

    }


    /**
     * With no banners the pager is hidden and no timer starts; with banners a new adapter replaces
     * any earlier one and the timer is started or restarted.
     */
    public void bindAdvertise() {
        if (advertisePager != null) {
            if (advertises.size() > 0) {
                advertisePager.setVisibility(View.VISIBLE);
                advertiseAdapter = new AdsPagerAdapter(activity, advertises, new ImageLoader(activity));
                advertisePager.setAdapter(advertiseAdapter);
                startAdvertiseTimer();
            } else {
                advertisePager.setVisibility(View.GONE);
                Log.i(TAG, "getAllAdvertise: " + "ObAdsAdvertise Not Available");
            }
        }
    }


    /**
     * Does nothing unless listLayer is set. Banners choose pager and slider versus the error view,
     * then listLayer follows firstFiveItems on its own. Example: with no banners and 3 first
     * items, the error view shows and the list layer is visible too.
     */
    public final void showErrorView() {
        if (listLayer != null) {
            if (advertises != null && (advertises.size() != 0)) {
                advertisePager.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                if (sliderView != null) {
                    sliderView.setVisibility(View.VISIBLE);
                }
            } else {
                advertisePager.setVisibility(View.GONE);
                listLayer.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                if (sliderView != null) {
                    sliderView.setVisibility(View.GONE);
                }
            }

            if (firstFiveItems != null && (firstFiveItems.size() != 0)) {
                listLayer.setVisibility(View.VISIBLE);
            } else {
                listLayer.setVisibility(View.GONE);
            }
        } else {
            Log.i(TAG, "showErrorView: ");
        }

    }

    public final void showRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
    }

    public final void stopRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    public final void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    public final void showEmptyView() {
        // Only firstFiveItems decides this: a null or empty list shows the empty view.
        if (firstFiveItems != null && firstFiveItems.size() != 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

}//class end
