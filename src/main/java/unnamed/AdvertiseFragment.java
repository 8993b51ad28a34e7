/*
 * Shows a sliding banner pager of cached adverts and two item lists (a horizontal first-five row
 * and a vertical list), and queues a POST request for featured ads handled by
 * AdvertiseResponseListener and GuestLoginErrorListener3. Lifecycle drives the work: onAttach
 * copies the base activity, onCreate builds both DAOs from it, onCreateView binds views, and
 * onViewCreated creates the list adapters and then queues the request with the refresh spinner
 * showing. getAllAdvertise fills the banner list from the repository cache and starts a 2.5 s
 * auto-slide runnable on the shared handler; onPause cancels that post and onResume either
 * restarts it or reloads. Listener and task classes reach the fragment's state through the static
 * ...For accessors.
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
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.talrono.obinhouseads.ui.view.ObAdsMyCardView;
import com.talrono.obinhouseads.ui.view.ObAdsMyViewPager;

import java.util.ArrayList;
import androidx.core.content.ContextCompat;
import android.os.Handler;

public class AdvertiseFragment extends BaseAdsFragment {

    /**
     * Static log tag shared by every instance; releaseResources assigns it the same value again.
     */
    public static String TAG = "dC";
    /**
     * Set in onAttach and set to null by releaseResources; the DAOs, adapters, image loaders and
     * request queue are all built from it, so that work must happen between those two points.
     */
    public Activity activity;
    public AdsRepository advertiseDao;
    public AdsCacheDao adsCacheDao;

    public ObAdsMyCardView cardView;
    public ObAdsMyViewPager advertisePager;
    public RelativeLayout sliderLayout;
    public RecyclerView firstFiveRecyclerView, otherItemsRecyclerView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout errorView, emptyView;
    public LinearLayout listLayout;

    /**
     * The three lists are allocated once: releaseViews only clears them, so a recreated view can
     * reuse them, while releaseResources clears them and sets the fields to null.
     */
    public ArrayList<AdvertiseItem> firstFiveList = new ArrayList<>();
    public ArrayList<AdvertiseItem> otherItemsList = new ArrayList<>();
    public ArrayList<AdvertiseItem> adsList = new ArrayList<>();

    public FirstFiveAdapter firstFiveAdapter;
    public OtherItemsAdapter otherItemsAdapter;
    public AdsPagerAdapter pagerAdapter;

    /**
     * Starts at -1, is written only through setSelectedIndexFor, and is reset to 0 by
     * releaseResources.
     */
    public int selectedIndex = -1;
    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment;
     * AutoSlideTask is posted on it.
     */
    public Handler handler = new Handler();
    public Runnable advertiseTimerTask;
    /**
     * 0 until initAdvertiseTimer posts its first slide task, then 1; it gates only that first
     * post, because later restarts go through the branch that reuses the existing task.
     */
    public int timerState = 0;

    public boolean viewCreated = false;

    public static String getLogTag() {
        return TAG;
    }

    // Static access points used by the listener and task classes
    public static ProgressBar getProgressBarFor(AdvertiseFragment fragment) {
        return fragment.progressBar;
    }

    public static void loadAllAdvertiseFor(AdvertiseFragment fragment) {
        fragment.getAllAdvertise();
    }

    public static FirstFiveAdapter getFirstFiveAdapterFor(AdvertiseFragment fragment) {
        return fragment.firstFiveAdapter;
    }

    public static OtherItemsAdapter getOtherItemsAdapterFor(AdvertiseFragment fragment) {
        return fragment.otherItemsAdapter;
    }

    public static RecyclerView getFirstFiveRecyclerViewFor(AdvertiseFragment fragment) {
        return fragment.firstFiveRecyclerView;
    }

    public static Activity getActivityFor(AdvertiseFragment fragment) {
        return fragment.activity;
    }

    public static ObAdsMyViewPager getAdvertisePagerFor(AdvertiseFragment fragment) {
        return fragment.advertisePager;
    }

    public static int getSelectedIndexFor(AdvertiseFragment fragment) {
        return fragment.selectedIndex;
    }

    public static void hideProgressBarFor(AdvertiseFragment fragment) {
        fragment.hideProgressBar();
    }

    public static void hideRefreshingFor(AdvertiseFragment fragment) {
        fragment.hideRefreshing();
    }

    public static void updateEmptyViewFor(AdvertiseFragment fragment) {
        fragment.updateEmptyView();
    }

    public static void updateErrorViewFor(AdvertiseFragment fragment) {
        fragment.updateErrorView();
    }

    /**
     * Returns the fragment's own list object, so callers see and can change the banner data
     * directly.
     */
    public static ArrayList getAdsListFor(AdvertiseFragment fragment) {
        return fragment.adsList;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is taken from the inherited baseActivity field, not from the context
        // argument, after super.onAttach has returned.
        this.activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both DAOs use activity, which is already set because the framework calls onAttach before
        // onCreate.
        advertiseDao = new AdsRepository(activity);
        adsCacheDao = new AdsCacheDao(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_ads_fragment_apps, container, false);

        // Card Container
        cardView = view.findViewById(ViewIds.layoutFHostFront);

        // Advertise viewpager slider
        advertisePager = view.findViewById(ViewIds.pagerAdvertise);
        sliderLayout = view.findViewById(ViewIds.sliderView);

        listLayout = view.findViewById(ViewIds.listItemLayer);
        // Featured Apps RecyclerView
        otherItemsRecyclerView = view.findViewById(ViewIds.listOtherItemFeatured);
        firstFiveRecyclerView = view.findViewById(ViewIds.listFirstFiveItemFeatured);
        // Loading
        progressBar = view.findViewById(ViewIds.errorProgressBar);
        // The refresh layout only acts as a loading indicator driven by showRefreshing and
        // hideRefreshing, because pull gestures are switched off just below.
        swipeRefreshLayout = view.findViewById(ViewIds.swipeRefresh);
        // Disable SwipeRefreshLayout
        swipeRefreshLayout.setEnabled(false);
        // Error View
        errorView = view.findViewById(ViewIds.errorView);
        // After errorView and emptyView are found, the error label is filled by formatting
        // err_error_list with the app name as its only argument.
        emptyView = view.findViewById(ViewIds.emptyView);
        ((TextView) view.findViewById(ViewIds.labelError)).setText(String.format(getString(StringIds.err_error_list), getString(StringIds.app_name)));

        // set layout managers
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        firstFiveRecyclerView.setLayoutManager(linearLayoutManager);

        // The vertical list has nested scrolling switched off, so it does not take part in nested
        // scrolling with a parent view.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        otherItemsRecyclerView.setLayoutManager(linearLayoutManager1);
        otherItemsRecyclerView.setNestedScrollingEnabled(false);

        // Set Clip
        advertisePager.setClipChildren(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.i(TAG, "onViewCreated: ");
        super.onViewCreated(view, savedInstanceState);

        //aspect ratio to all copes
        if (cardView != null) {
            // The aspect ratio is applied only when the card container exists in the inflated
            // layout.
            cardView.setAspectRatio(2f, 1024f, 500f);
        }
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.obAdsColorStart), ContextCompat.getColor(activity, R.color.colorAccent), ContextCompat.getColor(activity, R.color.obAdsColorEnd));

        // The adapters are created before the request is queued below, so they already exist when
        // its response or error listener runs.
        setupRecyclerAdapters();

        // false picks the refresh spinner rather than the progress bar as the loading indicator.
        fetchAdvertise(false);
        viewCreated = true;

        // Set error cancel listener
        errorView.setOnClickListener(new EmptyViewClickListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        // An empty list reloads banners from cache, and that path starts the timer itself. A
        // filled list, or a null one after releaseResources, only restarts the slide runnable that
        // onPause removed.
        if (adsList != null && adsList.size() == 0) {
            Log.i(TAG, "onResume: IF");
            getAllAdvertise();
        } else {
            Log.i(TAG, "onResume: ELSE");
            initAdvertiseTimer();
        }
    }

    /**
     * Rebuilds the banner pager from the repository cache. When the cache is empty it starts
     * caching and hides the slider instead.
     */
    public final void getAllAdvertise() {
        Log.i(TAG, "getAllAdvertise: ");
        // Nothing happens when the repository is missing.
        if (advertiseDao != null) {
            // Clearing before addAll stops repeated calls, such as one on each onResume with an
            // empty list, from duplicating entries.
            adsList.clear();
            adsList.addAll(advertiseDao.getBannerCacheAds());
            Log.i(TAG, "getAllAdvertise: adsList.size : " + adsList.size());

            if (adsList.size() > 0) {
                if (sliderLayout != null) {
                    sliderLayout.setVisibility(View.VISIBLE);
                }
                // A new pager adapter is built on every successful load and set on the pager
                // before the timer is started.
                pagerAdapter = new AdsPagerAdapter(activity, adsList, new ImageLoader(activity));
                advertisePager.setAdapter(pagerAdapter);
                initAdvertiseTimer();
            } else {
                // With no cached banners, cacheAdvertise is asked to fill the cache and the slider
                // is hidden. This method does not reload the banners afterwards.
                cacheAdvertise();
                if (sliderLayout != null) {
                    sliderLayout.setVisibility(View.GONE);
                }
                Log.i(TAG, "getAllAdvertise: ObAdsAdvertise Not Available");
            }
        }
    }

    /**
     * Either passes each ad the repository reports as not yet cached to
     * adsCacheDao.cacheAdvertise, one call per item, or, when that list is null or empty, calls
     * syncAdvertise instead.
     */
    public void cacheAdvertise() {
        Log.i(TAG, "cacheAdvertise: ");
        if (advertiseDao != null) {
            ArrayList<AdvertiseItem> nonCacheObAdsAdvertise = (ArrayList<AdvertiseItem>) advertiseDao.getNonCacheAds();
            if (nonCacheObAdsAdvertise != null && nonCacheObAdsAdvertise.size() > 0) {
                Log.i(TAG, "cacheAdvertise: nonCacheObAdsAdvertise : " + nonCacheObAdsAdvertise);
                for (AdvertiseItem item : nonCacheObAdsAdvertise) {
                    adsCacheDao.cacheAdvertise(item);
                }
            } else {
                adsCacheDao.syncAdvertise();
            }
        } else {
            Log.i(TAG, "obAdsAdvertiseDAO getting null");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the pending post is removed; advertiseTimerTask and timerState stay set, so the
        // initAdvertiseTimer call from onResume takes the reuse branch and posts the same task
        // again.
        if (handler != null && advertiseTimerTask != null) {
            handler.removeCallbacks(advertiseTimerTask);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        // onDestroy also calls releaseResources, so it runs twice per fragment. Its null and value
        // checks leave every field unchanged on the second run.
        releaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        // Only views are released here; the lists stay allocated and the handler stays alive until
        // releaseResources, so the fragment can rebuild its view.
        releaseViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        releaseResources();
    }

    /**
     * Drops the activity, lists, handler and slide task, and resets the index and timer state.
     * Afterwards, onResume sees a null adsList and calls initAdvertiseTimer, which creates a task
     * but, with no handler, posts nothing.
     */
    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }

        if (TAG != null) {
            TAG = "dC";
        }

        if (firstFiveList != null) {
            firstFiveList.clear();
            firstFiveList = null;
        }

        if (otherItemsList != null) {
            otherItemsList.clear();
            otherItemsList = null;
        }

        if (adsList != null) {
            adsList.clear();
            adsList = null;
        }

        if (selectedIndex != 0) {
            selectedIndex = 0;
        }

        if (handler != null) {
            handler = null;
        }

        if (advertiseTimerTask != null) {
            advertiseTimerTask = null;
        }

        if (timerState != 0) {
            timerState = 0;
        }
    }

    /**
     * Detaches each adapter and click listener from its view before clearing the field, cancels
     * any pending slide post, and empties the three lists without discarding them.
     */
    public final void releaseViews() {

        // Advertise View Pager
        if (advertisePager != null) {
            advertisePager.setAdapter(null);
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        // First Five
        if (firstFiveRecyclerView != null) {
            firstFiveRecyclerView.setAdapter(null);
        }

        if (firstFiveAdapter != null) {
            firstFiveAdapter.setItemClickListener((ItemClickCallback) null);
            firstFiveAdapter = null;
        }

        // Other Items
        if (otherItemsRecyclerView != null) {
            otherItemsRecyclerView.setAdapter(null);
        }

        if (otherItemsAdapter != null) {
            otherItemsAdapter.setItemClickListener((ItemClickCallback) null);
            otherItemsAdapter = null;
        }

        // The pending slide post is removed here as well, so no slide runs after the view is gone.
        if (advertiseTimerTask != null && handler != null) {
            handler.removeCallbacks(advertiseTimerTask);
        }

        if (sliderLayout != null) {
            sliderLayout.removeAllViews();
            sliderLayout = null;
        }

        if (emptyView != null) {
            emptyView = null;
        }

        if (errorView != null) {
            errorView.setOnClickListener((View.OnClickListener) null);
            errorView = null;
        }

        if (progressBar != null) {
            progressBar = null;
        }

        if (listLayout != null) {
            listLayout.removeAllViews();
            listLayout = null;
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.removeAllViews();
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout = null;
        }

        // The lists are cleared, not set to null, so a later onResume finds an empty adsList and
        // reloads from cache.
        if (firstFiveList != null) {
            firstFiveList.clear();
        }

        if (otherItemsList != null) {
            otherItemsList.clear();
        }

        if (adsList != null) {
            adsList.clear();
        }
    }

    /**
     * First call: there is no task and timerState is 0, so a new AutoSlideTask is posted 2500 ms
     * later and timerState becomes 1. Later calls, such as from onResume after onPause, find both
     * task and handler, remove the task and post it again. Any Throwable is printed and swallowed.
     */
    public final void initAdvertiseTimer() {
        Log.i(TAG, "initAdvertiseTimer: ");
        try {
            if (advertiseTimerTask != null && handler != null) {
                Log.e(TAG, "return initAdvertiseTimer");
                // Removing before posting again keeps at most one slide post pending when the
                // timer restarts.
                handler.removeCallbacks(advertiseTimerTask);
                handler.postDelayed(advertiseTimerTask, 2500L);
                return;
            }

            advertiseTimerTask = new AutoSlideTask(this);

            if (handler != null && timerState == 0) {
                handler.postDelayed(advertiseTimerTask, 2500L);
                timerState = 1;
            }

        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    // Show Progress Bar
    public final void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    // Hide Progress Bar
    public final void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void showRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public final void hideRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Runs only while the activity is alive. Each adapter gets its backing list and a fresh
     * ImageLoader, and both get a FirstFiveClickListener bound to this fragment.
     */
    public final void setupRecyclerAdapters() {
        if (ActivityUtils.isActivityAlive(activity)) {

            // First Five
            if (firstFiveRecyclerView != null) {
                firstFiveAdapter = new FirstFiveAdapter(activity, new ImageLoader(activity), firstFiveList);
                firstFiveRecyclerView.setAdapter(firstFiveAdapter);
                // Item click listener
                firstFiveAdapter.setItemClickListener(new FirstFiveClickListener(this));
            }

            // Other Items
            if (otherItemsRecyclerView != null) {
                // The vertical list also uses FirstFiveClickListener, so taps in either list go to
                // the same handler type.
                otherItemsAdapter = new OtherItemsAdapter(activity, new ImageLoader(activity), otherItemsList);
                otherItemsRecyclerView.setAdapter(otherItemsAdapter);
                // Item click listener
                otherItemsAdapter.setItemClickListener(new FirstFiveClickListener(this));
            }
        }
    }

    /**
     * @param loadMore true shows the progress bar, false the refresh indicator
     */
    public final void fetchAdvertise(final boolean loadMore) {

        // Show Progress
        if (loadMore) {
            showProgressBar();
        } else {
            showRefreshing();
        }

        AdvertiseRequest advertiseRequest = new AdvertiseRequest();

        // Build request body
        advertiseRequest.setAppId(AppConfig2.getInstance().getAppId());
        // plateform_id must hold a decimal integer string; otherwise Integer.valueOf throws
        // NumberFormatException.
        advertiseRequest.setPlatform(Integer.valueOf(getResources().getString(StringIds.plateform_id)));

        String API_TO_CALL = AppConstants.ADS_FEATURED_URL;
        // The same JSON string serves as the POST body and, below, as the request_json header.
        String requestBody = new Gson().toJson(advertiseRequest, AdvertiseRequest.class);

        Log.i(TAG, "API_TO_CALL: " + API_TO_CALL + "\tRequest: \n" + requestBody);

        // AdvertiseResponseListener receives the parsed AdvertiseResponse2 and
        // GuestLoginErrorListener3 receives failures; both hold this fragment.
        GsonRequest<AdvertiseResponse2> request = new GsonRequest(Request.Method.POST, API_TO_CALL, requestBody, AdvertiseResponse2.class, null, new AdvertiseResponseListener(this), new GuestLoginErrorListener3(this));

        // Headers, caching, retry policy and queueing are all applied only while the activity is
        // alive.
        if (ActivityUtils.isActivityAlive(activity)) {
            // Attach API name & request as headers
            request.addHeader("api_name", API_TO_CALL);
            request.addHeader("request_json", requestBody);

            request.setShouldCache(true);
            // Get a RequestQueue
            RequestQueue queue = RequestQueueHolder.getInstance(activity).getRequestQueue();
            // Caching stays on, but the stored entry for this key is first soft-expired
            // (fullExpire false), so Volley may deliver the cached copy and still refresh it from
            // the network.
            queue.getCache().invalidate(request.getCacheKey(), false);

            // The timeout comes from AdsConfig.REQUEST_TIMEOUT; retry count and backoff multiplier
            // use Volley's defaults.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    AdsConfig.REQUEST_TIMEOUT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Add the request to the RequestQueue.
            RequestQueueHolder.getInstance(activity).addToRequestQueue(request);
        }
    }

    // Update Views for Error
    public final void updateErrorView() {
        // The decision looks only at firstFiveList. When it is empty, the error view is shown and
        // the list hidden; otherwise the list is shown and the error view and progress bar are
        // hidden. Nothing changes when listLayout or errorView is missing.
        if (listLayout != null) {
            if (errorView != null) {
                if (firstFiveList.size() == 0) {
                    errorView.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                } else {
                    errorView.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    // Update Views for Empty
    public final void updateEmptyView() {
        // Update list visibility
        if (firstFiveList == null || firstFiveList.size() == 0) {
            // Reached when firstFiveList is null or empty. The error view is hidden here and in
            // the else branch, so this method never shows it.
            emptyView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);

        } else {
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    public static void fetchAdvertiseFor(AdvertiseFragment fragment, boolean loadMore) {
        fragment.fetchAdvertise(loadMore);
    }

    /**
     * Returns the value it stored, so a caller can assign and use the index in one expression.
     */
    public static int setSelectedIndexFor(AdvertiseFragment fragment, int selectedIndex) {
        fragment.selectedIndex = selectedIndex;
        return selectedIndex;
    }
}
