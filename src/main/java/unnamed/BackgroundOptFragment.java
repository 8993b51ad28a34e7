/*
 * Shows a tabbed pager of background catalogs. The first page is always a "Pick Your Own" page,
 * followed by one PurchaseFragment per catalog held in catalogDetails. Once the view exists,
 * loadCatalogs posts the catalog list request using the stored session token, or calls
 * requestCatalog for a token when none is stored; the separate listener classes handle the
 * responses through the static accessors. For users who have not purchased, it also loads banner,
 * interstitial and rewarded video ads. The rewarded video callbacks drive rewardEarned,
 * videoRequested and videoRetried, and a completed video unlocks the visible PurchaseFragment.
 * View references are dropped in onDestroyView, while ads, data and the activity are released in
 * onDestroy and onDetach.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bg.covermaker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ui.view.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.appcompat.app.AlertDialog;

public class BackgroundOptFragment extends BaseFragment3 implements View.OnClickListener, AdapterListener, RewardedVideoAdListener {
    public MyViewPager viewPager;

    /**
     * Loading indicator for the catalog request: shown when loadCatalogs runs with loadMore true,
     * and hidden by hideProgressBar.
     */
    public TextView progressIndicator;
    public ImageView cancelButton;
    public TabLayout tabLayout;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ProgressBar errorProgressBar;
    /**
     * Not bound in onCreateView. Each run of showPurchaseDialog points it at that dialog's retry
     * spinner, and the rewarded video callbacks hide it.
     */
    public ProgressBar progressBar;

    public CatalogPagerAdapter pagerAdapter;
    public ImageLoader2 imageLoader;
    /**
     * Given to each PurchaseFragment as its listener; this class only reads it, and clears it in
     * releaseResources.
     */
    public StickerEditCallback adapterListener;

    /**
     * Catalogs merged in by addNewCatalogs; setupViewPager turns each entry, in list order, into
     * one tab after the first page.
     */
    public ArrayList<CatalogDetail> catalogDetails = new ArrayList<>();
    public int currentPage = 1;
    public AlertDialog dialog;
    public Activity activity;
    /**
     * Replaced in onCreate by the "orientation" argument when arguments exist; Bundle.getInt
     * returns 0 if that key is absent. Passed on to every page.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    public FreeCatalogStore freeCatalogStore;
    public AdvertiseHandler adManager;
    public InterstitialAd interstitialAd;
    public AdView bannerAdView;
    public RewardedVideoAd rewardedVideoAd;
    /**
     * Set by onRewarded, cleared when a video is shown or opened, and checked in
     * onRewardedVideoAdClosed to decide whether to grant the unlock.
     */
    public boolean rewardEarned = false;
    /**
     * True while the user is waiting for a video: a load result then shows the ad or reports
     * failure. onRewardedVideoAdOpened clears it.
     */
    public boolean videoRequested = false;
    /**
     * Limits silent reloads after a failed background load to one, since nothing here resets it.
     */
    public boolean videoRetried = false;

    /**
     * Parsed from a string resource in onAttach and sent as the sub-category of every catalog list
     * request.
     */
    public int subCategoryId = 0;
    public boolean pending = false;

    // Static accessors used by the listener classes.
    public static Activity getActivity2(BackgroundOptFragment fragment) {
        return fragment.activity;
    }

    public static CatalogPagerAdapter getPagerAdapter(BackgroundOptFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static AlertDialog getDialog(BackgroundOptFragment fragment) {
        return fragment.dialog;
    }

    public static void hideProgressBarOf(BackgroundOptFragment fragment) {
        fragment.hideProgressBar();
    }

    public static void loadCatalogsOf(BackgroundOptFragment fragment, Boolean loadMore) {
        fragment.loadCatalogs(loadMore);
    }

    public static void requestCatalogFor(BackgroundOptFragment fragment, int position) {
        fragment.requestCatalog(position);
    }

    public static void setupIfEmptyOf(BackgroundOptFragment fragment) {
        fragment.setupPagerIfEmpty();
    }

    /**
     * Purchased users go straight to openStickerPicker. Otherwise a loaded interstitial is shown
     * and InterstitialAdListener2 handles what follows. If none is ready, a new load starts and
     * the picker opens at once without an ad.
     */
    public void showInterstitialOrSticker() {
        if (SessionManager.getInstance().isPurchased()) {
            openStickerPicker();
        } else {
            if (isInterstitialLoaded()) {
                interstitialAd.show();
            } else {
                loadInterstitialAd();
                Log.e("BackgroundOptFragment", "mInterstitialAd not loaded yet");
                openStickerPicker();
            }
        }
    }

    /**
     * Shows the unlock dialog and stores it in dialog, so finishRewardFlow and clearViews can
     * dismiss it; progressBar is redirected to its retry spinner. Any failure while building it is
     * caught and only logged, and then no dialog appears.
     */
    public void showPurchaseDialog() {
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_purchase, null);
            RelativeLayout btnWatchVideo = view.findViewById(R.id.btnWatchVideo);
            LinearLayout btnPurchase = view.findViewById(R.id.btnPurchase);
            ImageView btnClose = view.findViewById(R.id.btnClose);
            ProgressBar bannerProgressBar = view.findViewById(R.id.bannerProgressBar);
            progressBar = view.findViewById(R.id.progressRewardRetry);
            ImageView imgWallpaper = view.findViewById(R.id.imgWallpaper);
            TextView txtTerms = view.findViewById(R.id.txtTerms);

            String termsAndCon = getString(R.string.terms_n_cond);

            SpannableString ss = new SpannableString(termsAndCon);
            // Colours the "*Note:" marker red. If the text lacks the marker, indexOf gives -1, so
            // setSpan gets start -1 and end 5 and throws; the catch then shows the plain text.
            if (ss.length() > 0) {
                try {
                    ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.RED);
                    ss.setSpan(fcsRed, termsAndCon.indexOf("*Note:"), termsAndCon.indexOf("*Note:") + "*Note:".length(), 0);
                    txtTerms.setText(ss);
                } catch (Exception e) {
                    txtTerms.setText(termsAndCon);
                    e.printStackTrace();
                }
            } else {
                txtTerms.setText(termsAndCon);
            }

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setView(view);

            dialog = dialogBuilder.create();
            dialog.show();
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            Window window = dialog.getWindow();
            if (window != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Touching outside does not close the dialog; it closes through its buttons or through
            // dismiss calls in this class.
            dialog.setCanceledOnTouchOutside(false);

            btnClose.setOnClickListener(new CloseDialogClickListener(this));

            btnPurchase.setOnClickListener(new PurchaseClickListener(this));

            btnWatchVideo.setOnClickListener(new RewardedAdClickListener(this, btnClose));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The result arrives at onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad on this
     * fragment. It needs rewardedVideoAd, which is created in onCreateView.
     */
    public final void loadRewardedVideo() {
        if (!SessionManager.getInstance().isPurchased()) {
            rewardedVideoAd.loadAd(getString(R.string.rewarded_video_ad1),
                    new AdRequest.Builder().build());
        } else {
            Log.i("BackgroundOptFragment", " USER HAS PURCHASE VERSION loadRewardedVideoAd Failed. ");
        }
    }

    /**
     * Does nothing unless the video has finished loading; onRewardedVideoAdLoaded calls this again
     * once it has. rewardEarned is reset so that only an onRewarded from this showing counts.
     */
    public final void showRewardedAdNow() {
        if (!SessionManager.getInstance().isPurchased()) {
            try {
                if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                    rewardEarned = false;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.i("BackgroundOptFragment", " USER HAS PURCHASE VERSION showRewardedAd Failed. ");
        }
    }

    /**
     * Acts only when the visible page is a PurchaseFragment: it applies the unlock there, hides
     * the retry spinner and closes the purchase dialog. On the Pick Your Own page nothing happens,
     * and the dialog stays open.
     */
    public final void finishRewardFlow() {
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment != null && fragment instanceof PurchaseFragment) {
                ((PurchaseFragment) fragment).applyPurchase();

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Relies on activity, which onAttach sets before onCreate; the image loader, free catalog
     * store and ad handler are all built from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader((activity.getApplicationContext()));
        freeCatalogStore = new FreeCatalogStore(activity);
        adManager = new AdvertiseHandler(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orientation = bundle.getInt("orientation");
            Log.e("BackgroundOptFragment", "ORIENTATION : " + orientation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.background_fragment_main_new, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        progressIndicator = view.findViewById(R.id.txtProgressIndicator);
        cancelButton = view.findViewById(R.id.btnCancel);
        tabLayout = view.findViewById(R.id.tabLayout);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.emptyView);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        TextView labelError = view.findViewById(R.id.labelError);
        labelError.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));
        bannerAdView = view.findViewById(R.id.adView);
        // Keeps three pages on each side of the current one alive, so nearby catalog tabs are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(3);
        // The rewarded video object comes from MobileAds for this activity; registering this
        // fragment routes every reward callback below to it.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ads are set up only for users who have not purchased, so for purchasers interstitialAd
        // stays null.
        if (!SessionManager.getInstance().isPurchased()) {
            loadBannerAd();
            setupInterstitialAd();
            loadRewardedVideo();
        }
        cancelButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        // A first load (empty list) shows the progress indicator; when catalogs are already held,
        // the reload runs without it.
        if (catalogDetails.size() > 0) {
            loadCatalogs(false);
        } else {
            loadCatalogs(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment != null && fragment instanceof PickBackgroundFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Posts an empty JSON body to the session token URL. SessionTokenListener receives position
     * and GuestLoginErrorListener5 handles errors. The request is not cached and is queued only
     * while the activity is alive and this fragment is added.
     */
    public final void requestCatalog(int position) {
        Log.i("BackgroundOptFragment", "API_TO_CALL: " + AppConstants.SESSION_TOKEN_URL + "\n" + "Request:" + "{}");
        Request request = new GsonRequest<>(Request.Method.POST, AppConstants.SESSION_TOKEN_URL, "{}", CategoryListResponse2.class, null, new SessionTokenListener(this, position), new GuestLoginErrorListener5(this));
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        }
    }

    public final void showProgressBarWithoutHide() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.VISIBLE);
        }
    }

    public final void hideProgressBar() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Drops every view reference bound in onCreateView, plus the dialog, detaching click listeners
     * first so the views no longer hold this fragment. pagerAdapter is nulled here too and is only
     * recreated in onAttach.
     */
    public final void clearViews() {
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }

        if (emptyView != null) {
            emptyView = null;
        }

        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        if (progressIndicator != null) {
            progressIndicator = null;
        }

        if (progressBar != null) {
            progressBar = null;
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    /**
     * The activity is captured before the field is cleared because rewardedVideoAd.destroy needs
     * it. This runs from both onDestroy and onDetach, and every step is null-guarded, so the
     * second run changes nothing.
     */
    public final void releaseResources() {
        Activity context = activity;
        if (activity != null) {
            activity = null;
        }

        if (imageLoader != null) {
            imageLoader = null;
        }

        if (adapterListener != null) {
            adapterListener = null;
        }

        if (adManager != null) {
            adManager = null;
        }

        if (interstitialAd != null) {
            interstitialAd = null;
        }

        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(context);
            rewardedVideoAd = null;
        }

        if (freeCatalogStore != null) {
            freeCatalogStore = null;
        }

        if (catalogDetails != null) {
            catalogDetails.clear();
            catalogDetails = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("BackgroundOptFragment", "onDestroyView: ");
        clearViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("BackgroundOptFragment", "onDestroy: ");
        releaseResources();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("BackgroundOptFragment", "onDetach: ");
        releaseResources();
    }

    /**
     * Rebuilds every tab from scratch. resetTabs empties the adapter, page 0 is the Pick Your Own
     * page, and each catalog adds one PurchaseFragment, so 3 catalogs give 4 tabs. Any exception
     * is caught and only logged.
     */
    public final void setupViewPager() {
        Log.i("BackgroundOptFragment", "setupViewPager");
        try {
            pagerAdapter.resetTabs();
            Fragment pickFragment = new PickBackgroundFragment();
            Bundle pickBundle = new Bundle();
            pickBundle.putInt("orientation", orientation);
            pickFragment.setArguments(pickBundle);
            pagerAdapter.addFragment(pickFragment, "Pick Your Own");
            for (int i = 0; i < catalogDetails.size(); i++) {
                PurchaseFragment fragment = new PurchaseFragment();
                fragment.setListener(this.adapterListener);
                int catalogId = catalogDetails.get(i).getCatalogId();
                // Only an isFree value of 1 counts as free; any other value is treated as paid and
                // passed through isCatalogAccessible.
                Boolean isFree = catalogDetails.get(i).getIsFree() == 1;
                Bundle bundle = new Bundle();
                bundle.putInt("catalog_id", catalogId);
                bundle.putInt("orientation", orientation);
                bundle.putBoolean("is_free", isCatalogAccessible(catalogId, isFree));
                fragment.setArguments(bundle);
                pagerAdapter.addFragment(fragment, catalogDetails.get(i).getName());
            }
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Open when the catalog is free, when the user has purchased, or when its id is among the
     * locally stored free ids. Example: paid catalog 12 with stored ids [5, 12] gives true; with
     * no stored ids, or a null freeCatalogStore, it gives false.
     */
    public final boolean isCatalogAccessible(int catalogId, boolean isFree) {
        if (isFree || SessionManager.getInstance().isPurchased()) {
            return true;
        } else {
            if (freeCatalogStore != null) {
                ArrayList<Integer> localItemList = new ArrayList<>(freeCatalogStore.getFreeCatalogIds());
                if (localItemList.size() > 0) {
                    return localItemList.contains(catalogId);
                }
            }
            return false;
        }
    }

    @Override
    public void onClick(View viewPager) {
        // Dispatches on the clicked view's id. Cancel finishes the host activity; the error view
        // shows its spinner and retries the load with the progress indicator.
        switch (viewPager.getId()) {
            case R.id.btnCancel:
                activity.finish();
                break;
            case R.id.errorView:
                errorProgressBar.setVisibility(View.VISIBLE);
                loadCatalogs(true);
                break;
        }
    }

    @Override
    public void onItemClick(int position, Object object) {
        CatalogDetail detail = (CatalogDetail) object;
        if (detail != null) {
            PurchaseFragment fragment = new PurchaseFragment();
            fragment.setListener(adapterListener);
            Bundle bundle = new Bundle();
            bundle.putInt("catlog_id", detail.getCatalogId());
            bundle.putInt("orientation", orientation);
            fragment.setArguments(bundle);
            showFragment(fragment);
        }
    }

    /**
     * Replaces the content of layoutTextFragment and records it on the back stack under the class
     * name, so Back restores the previous content. commitAllowingStateLoss lets the commit proceed
     * after state is saved, but the change can then be lost on restore. Nothing happens once the
     * activity is gone.
     */
    public final void showFragment(Fragment fragment) {
        Log.i("BackgroundOptFragment", "fragment -> " + fragment.getClass().getName());
        if (ActivityUtils.isActivityAlive(getActivity())) {
            FragmentManager manager = getActivity().getSupportFragmentManager();

            FragmentTransaction ft = manager.beginTransaction();
            ft.addToBackStack(fragment.getClass().getName());
            ft.replace(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * This and the next two AdapterListener callbacks are not used by this screen.
     */
    @Override
    public void onItemChecked(int position, Boolean isChecked) {

    }

    @Override
    public void onItemClick(int optionType, String tag) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Runs before onCreate, so activity, subCategoryId and pagerAdapter are ready for later steps.
     * parseInt throws NumberFormatException if the resource is not a plain integer. The child
     * fragment manager makes the catalog pages children of this fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();

        String strSubCatId = getString(R.string.bg_sub_cat_id);
        subCategoryId = Integer.parseInt(strSubCatId);

        pagerAdapter = new CatalogPagerAdapter(getChildFragmentManager());
    }

    /**
     * Sends the catalog list request with the token as a bearer header. CatalogListener handles
     * the response, and BackgroundErrorListener, which is told whether loadMore was set, handles
     * errors. With no token, it sends no catalog request and calls requestCatalog(1) instead.
     */
    public final void loadCatalogs(Boolean loadMore) {
        String API_TO_CALL = AppConstants.CATALOG_LIST_URL;
        CategorySyncRequest request = new CategorySyncRequest();
        request.setSubCategoryId(subCategoryId);
        String token = SessionManager.getInstance().getSessionToken();
        if (token != null && !token.isEmpty()) {
            String requestJson = new Gson().toJson(request, CategorySyncRequest.class);
            Log.i("BackgroundOptFragment", "API_TO_CALL: " + API_TO_CALL + "\tRequest: \n" + requestJson);
            if (loadMore) {
                showProgressBarWithoutHide();
            }
            Log.i("BackgroundOptFragment", "TOKEN: <redacted>");
            Map<String, String> params = new HashMap<>();
            params.put("Authorization", "Bearer " + token);
            GsonRequest objectRequest = new GsonRequest<>(Request.Method.POST, API_TO_CALL,
                    requestJson, CatalogResponse.class, params, new CatalogListener(this), new BackgroundErrorListener(this, loadMore));
            if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
                objectRequest.addHeader("api_name", API_TO_CALL);
                objectRequest.addHeader("request_json", requestJson);
                objectRequest.setShouldCache(true);
                // Volley's invalidate with fullExpire false only expires the soft TTL. A cached
                // response can therefore be delivered first and then refreshed from the network,
                // so CatalogListener may be called twice for one request.
                RequestQueueHolder.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(objectRequest.getCacheKey(), false);
                objectRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                RequestQueueHolder.getInstance(activity.getApplicationContext()).addToRequestQueue(objectRequest);
            }
        } else {
            requestCatalog(1);
        }
    }

    // With no catalogs loaded, the pager only gets the "Pick Your Own" page.
    public final void setupPagerIfEmpty() {
        if (catalogDetails.size() == 0) {
            setupViewPager();
        }
    }

    // With no catalogs loaded, the pager only gets the "Pick Your Own" page.
    public final void setupPagerIfNoCatalogs() {
        if (catalogDetails.size() == 0) {
            setupViewPager();
        }
    }

    /**
     * Appends each incoming catalog whose id is not already held by a non-null, online entry, and
     * returns only the appended ones. Matching uses a snapshot taken before the loop, so two items
     * with one id in the same newItemList are both added. Example: held [1, 2] plus incoming [2,
     * 3] gives [1, 2, 3] and returns [3].
     */
    public final ArrayList<CatalogDetail> addNewCatalogs(ArrayList<CatalogDetail> newItemList) {
        ArrayList<CatalogDetail> localItemList = new ArrayList<>();
        ArrayList<CatalogDetail> addedProfileList = new ArrayList<>();
        localItemList.addAll(catalogDetails);
        Log.i("BackgroundOptFragment", "catalogDetailList size: " + catalogDetails.size());
        for (CatalogDetail item :
                newItemList) {
            int itemId = item.getCatalogId();
            boolean itemFound = false;
            for (CatalogDetail ori_item :
                    localItemList) {
                if (ori_item != null && !ori_item.isOffline()) {
                    if (ori_item.getCatalogId() == itemId) {
                        itemFound = true;
                    }
                }
            }

            Log.i("BackgroundOptFragment", "Catalog_id: " + item.getCatalogId());

            if (!itemFound) {
                catalogDetails.add(item);
                addedProfileList.add(item);
            }
        }
        return addedProfileList;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("BackgroundOptFragment", "onPause Call.");
        // rewardedVideoAd is null after releaseResources, hence the check; the banner is hidden
        // for purchasers on pause as well as on resume.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(activity);
        }
        try {
            if (SessionManager.getInstance().isPurchased()) {
                hideBannerAd();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("BackgroundOptFragment", "onResume Call.");
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(activity);
        }
        try {
            if (SessionManager.getInstance().isPurchased()) {
                hideBannerAd();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the interstitial for this ad unit, starts its first load and attaches
     * InterstitialAdListener2 for its events.
     */
    public final void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad3_inside_editor));
        loadInterstitialAd();

        interstitialAd.setAdListener(new InterstitialAdListener2(this));
    }

    /**
     * Skips a new load while one is already in progress. It does nothing where interstitialAd is
     * null, such as before setupInterstitialAd or for purchasers.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.isLoading()) {
            AdRequest request = adManager.initAdRequest();
            interstitialAd.loadAd(request);
        }
    }

    public final void loadBannerAd() {
        if (bannerAdView != null) {
            adManager.loadBannerAdd(bannerAdView);
        }
    }

    /**
     * False when no interstitial exists, as for purchasers.
     */
    public final boolean isInterstitialLoaded() {
        if (interstitialAd != null) {
            return interstitialAd.isLoaded();
        }
        return false;
    }

    public final void hideBannerAd() {
        if (bannerAdView != null) {
            bannerAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Hands control to the visible page: a PurchaseFragment is told to return its result, while on
     * the Pick Your Own page nothing happens. viewPager must not be null, because the log line
     * reads its current item.
     */
    public final void openStickerPicker() {
        Log.i("BackgroundOptFragment", "selectSticker");
        Log.e("BackgroundOptFragment", " Page No : " + viewPager.getCurrentItem());
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment != null && fragment instanceof PurchaseFragment) {
                ((PurchaseFragment) fragment).returnResultToCaller();
            }
        } else {
            Log.i("BackgroundOptFragment", "adapter getting null.");
        }
    }

    /**
     * Only records the reward; the unlock is applied in onRewardedVideoAdClosed, after the video
     * is dismissed.
     */
    @Override
    public void onRewarded(RewardItem item) {
        Log.i("BackgroundOptFragment", "onRewarded! currency: " + item.getType() + "  amount: " + item.getAmount());
        rewardEarned = true;
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.i("BackgroundOptFragment", "onRewardedVideoCompleted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.i("BackgroundOptFragment", "onRewardedVideoAdClosed");
        if (rewardEarned) {
            Log.i("BackgroundOptFragment", "Rewarded video Successfully completed.");
            finishRewardFlow();

        } else {
            loadRewardedVideo();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.i("BackgroundOptFragment", "onRewardedVideoAdFailedToLoad");
        if (videoRequested) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            Toast.makeText(activity, "Failed to load video. Please try again later.", Toast.LENGTH_LONG).show();
        } else {
            if (!videoRetried) {
                videoRetried = true;
                loadRewardedVideo();
            }
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.i("BackgroundOptFragment", "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.i("BackgroundOptFragment", "onRewardedVideoAdLoaded");
        if (videoRequested) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            showRewardedAdNow();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.i("BackgroundOptFragment", "onRewardedVideoAdOpened");
        rewardEarned = false;
        videoRequested = false;
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.i("BackgroundOptFragment", "onRewardedVideoStarted");
    }

    /**
     * Backed by two parallel lists filled in step by addFragment, so position i maps to
     * fragments.get(i) and titles.get(i). getItem returns the stored instance instead of creating
     * a new page.
     */
    public class CatalogPagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        /**
         * The page last made primary, i.e. the visible one; it is null until the first
         * setPrimaryItem call.
         */
        public Fragment currentFragment;

        public CatalogPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                currentFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        /**
         * Empties the tabs, pager views and both lists, then detaches and reattaches the adapter
         * so the pager drops its old pages and reads the count again. It uses the outer tabLayout,
         * viewPager and pagerAdapter, so the view must still exist.
         */
        public void resetTabs() {
            tabLayout.removeAllTabs();
            viewPager.removeAllViews();
            fragments.clear();
            titles.clear();
            viewPager.setAdapter(null);
            viewPager.setAdapter(pagerAdapter);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
