/*
 * Displays advertised apps fetched with one POST request. It shows a pager of advertise items, a
 * horizontal RecyclerView for firstFiveItems and a vertical one for otherItems, along with
 * progress, refresh, error and empty views. onCreateView binds the views, and onViewCreated
 * attaches the adapters and calls loadAdvertiseData, whose success and error listeners are given
 * this fragment. onResume and showAdvertiseList post an auto-scroll runnable on timerHandler with
 * a 2500 ms delay, and onPause removes it. releaseViews runs in onDestroyView and releaseResources
 * runs in both onDestroy and onDetach, leaving many fields null, so later calls must cope with
 * null.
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

public class AdsAppsFragment extends BaseAdsFragment {

    /**
     * Static and not final, so when releaseResources sets it to null, every instance sees the null
     * because they all share this one field.
     */
    public static String TAG = "ObAdsAppsFragment";
    public Activity activity;
    public ObAdsMyCardView cardView;
    public RelativeLayout sliderContainer;
    public ObAdsMyViewPager advertiseViewPager;
    public AdsPagerAdapter advertiseAdapter;
    public ArrayList<AdvertiseItem> advertiseList = new ArrayList<>();
    public ArrayList<AdvertiseItem> firstFiveItems = new ArrayList<>();
    public ArrayList<AdvertiseItem> otherItems = new ArrayList<>();
    public LinearLayout itemLayer;
    public RecyclerView firstFiveList, otherItemsList;
    public ProgressBar progressBar;
    public RelativeLayout errorView, emptyView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Starts at -1, but releaseResources resets it to 0, not back to -1.
     */
    public int currentAdvertisePosition = -1;
    public Runnable advertiseRunnable;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    public Handler timerHandler = new Handler();
    /**
     * Stays 0 until the first post of the auto-scroll runnable, then becomes 1; this keeps
     * scheduleAdvertiseTimer from posting a newly created runnable a second time.
     */
    public int timerScheduled = 0;

    public FirstFiveAdapter firstAdapter;
    public OtherItemsAdapter otherAdapter;

    /**
     * These static helpers let code holding only a fragment reference read its fields or call its
     * methods; they add no checks and return null once the fields have been released.
     */
    public static Activity getActivityOf(AdsAppsFragment fragment) {
        return fragment.activity;
    }

    public static ProgressBar getProgressBar(AdsAppsFragment fragment) {
        return fragment.progressBar;
    }

    public static RecyclerView getFirstFiveList(AdsAppsFragment fragment) {
        return fragment.firstFiveList;
    }

    public static FirstFiveAdapter getFirstAdapterOf(AdsAppsFragment fragment) {
        return fragment.firstAdapter;
    }

    public static OtherItemsAdapter getOtherAdapterOf(AdsAppsFragment fragment) {
        return fragment.otherAdapter;
    }

    public static void hideProgressOf(AdsAppsFragment fragment) {
        fragment.hideProgressBar();
    }

    public static void stopRefreshingOf(AdsAppsFragment fragment) {
        fragment.stopRefreshing();
    }

    public static void showErrorViewOf(AdsAppsFragment fragment) {
        fragment.showErrorView();
    }

    public static void updateEmptyViewOf(AdsAppsFragment fragment) {
        fragment.updateEmptyView();
    }

    public static void loadAdvertiseDataOf(AdsAppsFragment fragment, boolean isProgress) {
        fragment.loadAdvertiseData(isProgress);
    }


    /**
     * Drops non-view state and runs from both onDestroy and onDetach, so each step is guarded and
     * a second call changes nothing. Afterwards the three item lists are null, and
     * showAdvertiseList reads advertiseList.size() unchecked, so it must not run after this.
     */
    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }
        if (TAG != null) {
            TAG = null;
        }
        if (advertiseList != null) {
            advertiseList.clear();
            advertiseList = null;
        }
        if (firstFiveItems != null) {
            firstFiveItems.clear();
            firstFiveItems = null;
        }
        if (otherItems != null) {
            otherItems.clear();
            otherItems = null;
        }
        if (currentAdvertisePosition != 0) {
            currentAdvertisePosition = 0;
        }
        // onPause and releaseViews already remove the pending callbacks, so here only the
        // references are dropped; a later scheduleAdvertiseTimer then creates a runnable but has
        // no handler to post it on.
        if (timerHandler != null) {
            timerHandler = null;
        }
        if (advertiseRunnable != null) {
            advertiseRunnable = null;
        }
        if (timerScheduled != 0) {
            timerScheduled = 0;
        }
    }

    /**
     * Rebuilds the pager adapter from advertiseList on every call and restarts the timer. For
     * example, three items make the pager visible with a new adapter over those items and a post
     * 2500 ms later, while zero items hide the pager and schedule nothing. Does nothing when the
     * pager view is absent.
     */
    public void showAdvertiseList() {

        if (advertiseViewPager != null) {

            if (advertiseList.size() > 0) {
                advertiseViewPager.setVisibility(View.VISIBLE);

                advertiseAdapter = new AdsPagerAdapter(activity, advertiseList, new ImageLoader(activity));
                advertiseViewPager.setAdapter(advertiseAdapter);
                scheduleAdvertiseTimer();
            } else {
                advertiseViewPager.setVisibility(View.GONE);
                Log.i(TAG, "getAllAdvertise: ObAdsAdvertise Not Available");
            }
        }
    }

    public final void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void stopRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }


    /**
     * On the first call it creates the runnable, posts it after 2500 ms and sets timerScheduled to
     * 1. On any later call, while both the runnable and the handler exist, it removes the pending
     * post and posts again, so the 2500 ms count restarts instead of a second post being added.
     * Any Throwable is only printed.
     */
    public final void scheduleAdvertiseTimer() {
        Log.i(TAG, "initAdvertiseTimer: ");
        try {
            if (advertiseRunnable != null && timerHandler != null) {
                Log.e(TAG, "return initAdvertiseTimer");
                timerHandler.removeCallbacks(advertiseRunnable);
                timerHandler.postDelayed(advertiseRunnable, 2500);
                return;
            }
            advertiseRunnable = new AppsAutoScrollRunnable(this);
            if (timerHandler != null && timerScheduled == 0) {
                timerHandler.postDelayed(advertiseRunnable, 2500);
                timerScheduled = 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on onDestroyView. It detaches adapters and click listeners, removes the pending
     * auto-scroll post and drops view references. Unlike releaseResources, it empties the three
     * item lists but keeps them, so setupRecyclerAdapters can reuse them when the view is
     * recreated.
     */
    public final void releaseViews() {

        if (advertiseViewPager != null) {
            advertiseViewPager.setAdapter(null);
        }
        if (advertiseAdapter != null) {
            advertiseAdapter = null;
        }
        if (firstFiveList != null) {
            firstFiveList.setAdapter(null);
        }
        if (firstAdapter != null) {
            firstAdapter.setItemClickListener(null);
            firstAdapter = null;
        }
        if (otherItemsList != null) {
            otherItemsList.setAdapter(null);
        }
        if (otherAdapter != null) {
            otherAdapter.setItemClickListener(null);
            otherAdapter = null;
        }
        // Without this, the queued runnable would still run after the view is destroyed.
        if (advertiseRunnable != null && timerHandler != null) {
            timerHandler.removeCallbacks(advertiseRunnable);
        }
        if (sliderContainer != null) {
            sliderContainer.removeAllViews();
            sliderContainer = null;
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
        if (itemLayer != null) {
            itemLayer.removeAllViews();
            itemLayer = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh.removeAllViews();
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }

        if (advertiseList != null) {
            advertiseList.clear();
        }

        if (firstFiveItems != null) {
            firstFiveItems.clear();
        }

        if (otherItems != null) {
            otherItems.clear();
        }
    }

    /**
     * Needs a live activity and the list views. Each adapter gets its own ImageLoader and an
     * AdClickListener2 bound to this fragment. A null item list leaves that RecyclerView without
     * an adapter.
     */
    public final void setupRecyclerAdapters() {
        if (ActivityUtils.isActivityAlive(activity)) {

            if (firstFiveList != null && firstFiveItems != null) {
                firstAdapter = new FirstFiveAdapter(activity, new ImageLoader(activity), firstFiveItems);
                firstFiveList.setAdapter(firstAdapter);
                firstAdapter.setItemClickListener(new AdClickListener2(this));
            }

            if (otherItemsList != null && otherItems != null) {
                otherAdapter = new OtherItemsAdapter(activity, new ImageLoader(activity), otherItems);
                otherItemsList.setAdapter(otherAdapter);
                otherAdapter.setItemClickListener(new AdClickListener2(this));
            }
        }
    }

    /**
     * Shows the empty view based on firstFiveItems alone, treating null like empty. emptyView must
     * still exist, so this cannot run after releaseViews.
     */
    public final void updateEmptyView() {
        if (firstFiveItems == null || firstFiveItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets visibility from the data. With no advertise items, it shows the error view and hides
     * the pager, slider and item layer. Otherwise it shows the pager and slider and hides the
     * error view and progress bar. For example, two advertise items with an empty firstFiveItems
     * give a visible pager, no error view and a hidden item layer. The itemLayer check also covers
     * errorView and progressBar, because releaseViews nulls all three.
     */
    public final void showErrorView() {
        if (itemLayer != null) {

            if (advertiseList == null || advertiseList.size() == 0) {
                itemLayer.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                advertiseViewPager.setVisibility(View.GONE);
                if (sliderContainer != null) {
                    sliderContainer.setVisibility(View.GONE);
                }
            } else {
                advertiseViewPager.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                if (sliderContainer != null) {
                    sliderContainer.setVisibility(View.VISIBLE);
                }
            }

            // Runs after either branch, so the item layer follows firstFiveItems alone and can
            // undo the hiding above.
            if (firstFiveItems == null || firstFiveItems.size() == 0) {
                itemLayer.setVisibility(View.GONE);
            } else {
                itemLayer.setVisibility(View.VISIBLE);
            }
        } else {
            Log.i(TAG, "showErrorView: ");
        }
    }

    public final void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void startRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
    }

    /**
     * activity is copied from the inherited baseActivity after super.onAttach, not taken from the
     * context argument.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds views and sets the list layouts only; the adapters and data come in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_ads_fragment_apps, container, false);
        cardView = view.findViewById(ViewIds.layoutFHostFront);
        advertiseViewPager = view.findViewById(ViewIds.pagerAdvertise);
        sliderContainer = view.findViewById(ViewIds.sliderView);
        itemLayer = view.findViewById(ViewIds.listItemLayer);
        otherItemsList = view.findViewById(ViewIds.listOtherItemFeatured);
        firstFiveList = view.findViewById(ViewIds.listFirstFiveItemFeatured);
        progressBar = view.findViewById(ViewIds.errorProgressBar);
        errorView = view.findViewById(ViewIds.errorView);
        emptyView = view.findViewById(ViewIds.emptyView);
        swipeRefresh = view.findViewById(ViewIds.swipeRefresh);
        // Pull-to-refresh is disabled, but startRefreshing and stopRefreshing still drive the
        // spinner through setRefreshing.
        swipeRefresh.setEnabled(false);
        TextView labelError = view.findViewById(ViewIds.labelError);
        // The error text is the err_error_list format with the app name substituted.
        labelError.setText(String.format(getString(StringIds.err_error_list), getString(StringIds.app_name)));

        LinearLayoutManager firstLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        firstFiveList.setLayoutManager(firstLayoutManager);
        firstFiveList.setNestedScrollingEnabled(false);

        LinearLayoutManager otherLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        otherItemsList.setLayoutManager(otherLayoutManager);
        otherItemsList.setNestedScrollingEnabled(false);

        // Lets the pager's children draw outside its bounds instead of being clipped.
        advertiseViewPager.setClipChildren(false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");

        releaseResources();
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
        releaseResources();
    }

    /**
     * Stops auto-scroll while the fragment is paused; onResume posts the runnable again.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (timerHandler != null && advertiseRunnable != null) {
            timerHandler.removeCallbacks(advertiseRunnable);
        }
    }


    /**
     * On the first resume, this creates and posts the runnable even before any advertise data has
     * arrived.
     */
    @Override
    public void onResume() {
        super.onResume();
        scheduleAdvertiseTimer();
    }

    /**
     * The adapters are attached before the load starts, so the lists already have them when a
     * response arrives; passing false shows the swipe spinner instead of the progress bar.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (cardView != null) {
            cardView.setAspectRatio(2.0f, 1024, 500);
        }

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.obAdsColorStart), ContextCompat.getColor(activity, R.color.colorAccent), ContextCompat.getColor(activity, R.color.obAdsColorEnd));
        setupRecyclerAdapters();

        loadAdvertiseData(false);
        // A tap on the error view goes to ShowOnClickListener with this fragment.
        errorView.setOnClickListener(new ShowOnClickListener(this));
    }

    /**
     * isProgress true shows the progress bar and false shows the swipe-refresh spinner. The
     * category and platform ids are parsed from string resources with Integer.valueOf, which
     * throws NumberFormatException for non-numeric text, and getResources needs the fragment to be
     * attached. The request is built every time but queued only when the activity is alive and the
     * fragment is added.
     */
    public final void loadAdvertiseData(boolean isProgress) {

        if (isProgress) {
            showProgressBar();
        } else {
            startRefreshing();
        }

        final AdvertiseRequest postDataParams = new AdvertiseRequest();
        postDataParams.setCategoryId(Integer.valueOf(getResources().getString(StringIds.category_app_id)));
        postDataParams.setPlatform(Integer.valueOf(getResources().getString(StringIds.plateform_id)));
        // Serialized once, so the same JSON serves as both the POST body and the request_json
        // header.
        String request = new Gson().toJson(postDataParams, AdvertiseRequest.class);

        Log.i(TAG, "API_TO_CALL: " + AppConstants.ADS_BY_CATEGORY_URL + "\tRequest: \n" + request);
        GsonRequest<AdvertiseResponse> myReq = new GsonRequest<>(Request.Method.POST,
                AppConstants.ADS_BY_CATEGORY_URL,
                request,
                AdvertiseResponse.class,
                null,
                new AdvertiseSuccessListener(this),
                new FragmentErrorListener(this));

        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {

            myReq.addHeader("api_name", AppConstants.ADS_BY_CATEGORY_URL);
            myReq.addHeader("request_json", request);
            // Caching stays on, but invalidate with fullExpire false only soft-expires the stored
            // entry. Volley may then deliver the cached response followed by a fresh network one,
            // calling the success listener twice.
            myReq.setShouldCache(true);
            RequestQueueHolder.getInstance(activity).getRequestQueue().getCache().invalidate(myReq.getCacheKey(), false);
            // The timeout is AdsConfig.REQUEST_TIMEOUT cast to int; retries and backoff use
            // Volley's defaults.
            myReq.setRetryPolicy(new DefaultRetryPolicy((int) AdsConfig.REQUEST_TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(activity).addToRequestQueue(myReq);
        }
    }
}
