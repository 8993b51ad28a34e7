/*
 * Hosts a tabbed pager of sticker catalogs: a first tab for picking one's own image, then one tab
 * per catalog fetched from the server for the chosen sticker type. Lifecycle callbacks set up ads
 * and start loadCatalogList. Its Volley requests carry listener objects that receive this
 * fragment, and the static accessors expose its state and methods, such as merging catalogs and
 * rebuilding tabs, to those classes. The pager adapter records the page on screen, and the
 * interstitial, rewarded-video and purchase-dialog paths act on that page when it is a HintPanel.
 * View references are dropped in onDestroyView, and ads, helpers and the catalog list are released
 * on destroy and detach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Cache;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class StickerFragment extends BaseFragment3 implements View.OnClickListener,
        AdapterListener, RewardedVideoAdListener {

    private static final String TAG = "BackgroundOptFragment";
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public TabLayout tabLayout;
    public MyViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public ImageLoader2 imageLoader;
    /**
     * Catalogs in tab order after the pick-your-own tab. The list survives view recreation and is
     * cleared only in releaseResources.
     */
    public ArrayList<CatalogDetail> catalogList = new ArrayList<>();
    public RelativeLayout emptyView;
    public TextView appTitleView, progressIndicator;
    public Activity activity;
    public FreeCatalogStore freeCatalogs;
    public AdvertiseHandler adHelper;
    public int unusedCount = 1, orientation = 1;
    public ImageView closeButton;
    /**
     * Passed to every HintPanel created here. Within this class it is only ever nulled, in
     * releaseResources.
     */
    public StickerEditCallback itemListener;
    /**
     * Stays -1 until arguments arrive. The values 1, 2 and 3 pick the title and the sub-category;
     * any other value leaves both unset.
     */
    public int stickerType = -1;

    // Static accessors used by the listener classes.
    public static Activity getHostActivity(StickerFragment fragment) {
        return fragment.activity;
    }

    public static TabPagerAdapter getPagerAdapter(StickerFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static AlertDialog getPurchaseDialog(StickerFragment fragment) {
        return fragment.purchaseDialog;
    }

    public static ArrayList<CatalogDetail> getCatalogList(StickerFragment fragment) {
        return fragment.catalogList;
    }

    public static ArrayList<CatalogDetail> getNewCatalogs(StickerFragment fragment, ArrayList<CatalogDetail> list) {
        return fragment.addNewCatalogs(list);
    }

    public static void onNewCatalogsAdded(StickerFragment fragment) {
        fragment.setupViewPager();
    }

    /**
     * Same call as reloadCatalogs. Both rebuild the tabs only when no catalogs are held.
     */
    public static void refreshCatalogs(StickerFragment fragment) {
        fragment.ensureViewPagerSetupBis();
    }

    public static void updateViewState(StickerFragment fragment) {
        fragment.ensureViewPagerSetupTer();
    }

    public static void reloadCatalogs(StickerFragment fragment) {
        fragment.ensureViewPagerSetupBis();
    }

    /**
     * hideProgressBar and finishLoading both only hide the progress text.
     */
    public static void hideProgressBar(StickerFragment fragment) {
        fragment.hideProgressBar();
    }

    public static void finishLoading(StickerFragment fragment) {
        fragment.hideProgressBar();
    }

    public static void loadCatalogList(StickerFragment fragment, boolean flag) {
        fragment.loadCatalogList(flag);
    }

    /**
     * Same as loadCatalogList. A null flag throws when it is unboxed inside loadCatalogList.
     */
    public static void setCatalogState(StickerFragment fragment, Boolean flag) {
        fragment.loadCatalogList(flag);
    }

    /**
     * Starts fetchCatalog with loginType. The value only reaches that request's response listener.
     */
    public static void setErrorCode(StickerFragment fragment, int loginType) {
        fragment.fetchCatalog(loginType);
    }


    @Override
    public void onItemClick(int position, Object item) {
        CatalogDetail detail = (CatalogDetail) item;
        if (detail != null) {
            BaseFragment fragment = new HintPanel();
            ((HintPanel) fragment).setListener(itemListener);
            Bundle bundle = new Bundle();
            bundle.putInt("catlog_id", detail.getCatalogId());
            bundle.putInt("orientation", orientation);
            fragment.setArguments(bundle);
            showFragment(fragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_fragment_main_new, container, false);
        // clearViews nulls the adapter in onDestroyView. When the view is recreated from the back
        // stack, onAttach does not run again, so a new adapter is made here.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        }
        viewPager = view.findViewById(R.id.viewpager);
        progressIndicator = view.findViewById(R.id.txtProgressIndicator);
        closeButton = view.findViewById(R.id.btnCancel);
        tabLayout = view.findViewById(R.id.tabLayout);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.emptyView);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        TextView err_msg = view.findViewById(R.id.labelError);
        err_msg.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));
        bannerAdView = view.findViewById(R.id.adView);
        // Keeps up to three pages on each side of the current one alive, so nearby catalog tabs
        // keep their state while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        appTitleView = view.findViewById(R.id.txtAppTitle);
        // The rewarded ad instance is bound to the activity and reports to this fragment's
        // RewardedVideoAdListener methods.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on activity from onAttach. These helpers are dropped in releaseResources.
        this.imageLoader = new ImageLoader(activity.getApplicationContext());
        this.freeCatalogs = new FreeCatalogStore(activity);
        this.adHelper = new AdvertiseHandler(activity);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt yields 0 for a missing key, so arguments without these keys set
            // orientation and stickerType to 0, not to their field defaults.
            orientation = bundle.getInt("orientation");
            stickerType = bundle.getInt("logo_sticker_type");
            Log.e(TAG, "ORIENTATION : " + orientation);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Ads are set up only for users without a purchase. The banner, interstitial and rewarded
        // requests need the views and the ad instance from onCreateView.
        if (!SessionManager.getInstance().isPurchased()) {
            loadBannerAd();
            setupInterstitialAd();
            loadRewardedVideoAd();
        }

        if (stickerType == 1) {
            appTitleView.setText(getString(R.string.graphics));
        } else if (stickerType == 2) {
            appTitleView.setText(getString(R.string.shape));
        } else if (stickerType == 3) {
            appTitleView.setText(getString(R.string.text_art));
        }

        closeButton.setOnClickListener(this);
        errorView.setOnClickListener(this);

        // A list kept from an earlier view (size > 0) is reloaded without the progress text; an
        // empty list shows it.
        if (catalogList.size() > 0) {
            loadCatalogList(false);
        } else {
            loadCatalogList(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                // Cancel finishes the whole host activity, not just this fragment.
                activity.finish();
                break;
            case R.id.errorView:
                // Tapping the error view retries the load with its spinner and the progress text
                // shown.
                errorProgressBar.setVisibility(View.VISIBLE);
                loadCatalogList(true);
                break;
        }
    }

    public AdView bannerAdView;
    public AlertDialog purchaseDialog;
    public RewardedVideoAd rewardedVideoAd;

    /**
     * Called from both onDestroy and onDetach. The null checks make the second call do little
     * beyond clearing the list again.
     */
    public final void releaseResources() {
        // The rewarded ad is destroyed before activity is nulled, because destroy takes the
        // activity as its argument.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(activity);
            rewardedVideoAd = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (itemListener != null) {
            itemListener = null;
        }
        if (freeCatalogs != null) {
            freeCatalogs = null;
        }
        if (adHelper != null) {
            adHelper = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        if (catalogList != null) {
            catalogList.clear();
        }
    }

    public InterstitialAd interstitialAd;

    public final void setupInterstitialAd() {
        // Needs activity and adHelper, so it is only valid between onCreate and releaseResources.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad3_inside_editor));
        // The listener is attached after the first load is requested and receives this fragment to
        // act on ad events.
        loadInterstitialAd();
        interstitialAd.setAdListener(new InterstitialAdListener4(this));
    }

    /**
     * Checks the purchase state on every call, because ad callbacks and button taps call this long
     * after setup.
     */
    public final void loadRewardedVideoAd() {
        if (!SessionManager.getInstance().isPurchased()) {
            rewardedVideoAd.loadAd(getString(R.string.rewarded_video_ad1), new AdRequest.Builder().build());
        } else {
            Log.i(TAG, " USER HAS PURCHASE VERSION loadRewardedVideoAd Failed. ");
        }
    }

    /**
     * rewardEarned is set by onRewarded and read when the ad closes. rewardVideoLoading marks that
     * the user tapped Watch Video and is waiting, so a load result shows the ad or a toast.
     * rewardRetryAttempted allows one silent reload after a background failure.
     */
    public boolean rewardEarned = false, rewardVideoLoading = false, rewardRetryAttempted = false;
    /**
     * Taken from the purchase dialog each time the dialog is built; null until then.
     */
    public ProgressBar rewardProgressBar;

    /**
     * Unlocks the page on screen after a completed video. If that page is not a HintPanel nothing
     * happens, including no spinner hiding and no dialog dismissal.
     */
    public final void finishRewardFlow() {
        if (pagerAdapter != null) {
            BaseFragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment != null) {
                if (fragment instanceof HintPanel) {
                    ((HintPanel) fragment).onPurchaseUnlocked();

                    if (rewardProgressBar != null) {
                        rewardProgressBar.setVisibility(View.GONE);
                    }
                    if (purchaseDialog != null) {
                        purchaseDialog.dismiss();
                    }

                }
            }
        }
    }

    /**
     * Called from onDestroyView. It drops every view reference so the fragment holds no old views
     * while on the back stack, and it dismisses the purchase dialog.
     */
    public final void clearViews() {
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pagerAdapter != null) {
            // After this, finishRewardFlow, selectSticker and onActivityResult find a null adapter
            // and do nothing until onCreateView makes a new one.
            pagerAdapter = null;
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView.removeAllViews();
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (progressIndicator != null) {
            progressIndicator = null;
        }
        if (appTitleView != null) {
            appTitleView = null;
        }
        if (purchaseDialog != null) {
            purchaseDialog.dismiss();
            purchaseDialog = null;
        }
        if (rewardProgressBar != null) {
            rewardProgressBar = null;
        }
    }


    public final void loadInterstitialAd() {
        // Skips when a load is already in flight, so repeated calls do not stack requests.
        // adHelper must still be set.
        if (interstitialAd != null && !interstitialAd.isLoading()) {
            AdRequest adRequest = adHelper.initAdRequest();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Hands the selection to the HintPanel on screen. On the pick-your-own tab, or before any page
     * is primary, it does nothing.
     */
    public final void selectSticker() {
        Log.i(TAG, "selectSticker");
        if (pagerAdapter != null) {
            BaseFragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment != null) {
                if (fragment instanceof HintPanel) {
                    ((HintPanel) fragment).returnSelectionAndFinish();
                }
            }
        } else {
            Log.i(TAG, "adapter getting null.");
        }
    }

    /**
     * False when no interstitial was created, as happens for purchased users.
     */
    public final boolean isInterstitialLoaded() {
        if (interstitialAd != null) {
            return interstitialAd.isLoaded();
        }
        return false;
    }


    /**
     * Rebuilds all tabs from catalogList. resetTabs empties the adapter, tab 0 is a
     * PermissionFragment, and each catalog follows in list order. Any exception is only printed,
     * which can leave the tabs partly built.
     */
    public final void setupViewPager() {
        Log.i(TAG, "setupViewPager");
        try {
            pagerAdapter.resetTabs();

            BaseFragment permissionFragment = new PermissionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("orientation", orientation);
            permissionFragment.setArguments(bundle);

            pagerAdapter.addFragment(permissionFragment, "Pick Your Own");

            for (int index = 0; index < catalogList.size(); index++) {

                HintPanel hintPanel = new HintPanel();
                hintPanel.setListener(itemListener);
                int catalogId = catalogList.get(index).getCatalogId();
                // A getIsFree value of 1 means free. Any other value counts as locked unless
                // isCatalogAvailable finds the id unlocked another way.
                Boolean isFree = catalogList.get(index).getIsFree() == 1 ? true : false;
                bundle = new Bundle();
                bundle.putInt("catalog_id", catalogId);
                bundle.putInt("orientation", orientation);
                bundle.putBoolean("is_free", isCatalogAvailable(catalogId, isFree));
                hintPanel.setArguments(bundle);

                pagerAdapter.addFragment(hintPanel, catalogList.get(index).getName());
            }
            // Setting the adapter makes the pager read the new count and titles. The tab layout
            // then builds one tab per page.
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * Rebuilds only when catalogList is empty, which yields the pick-your-own tab alone. A
     * non-empty list is left as built. ensureViewPagerSetupTer below does the same.
     */
    public final void ensureViewPagerSetupBis() {
        if (catalogList.size() == 0) {
            setupViewPager();
        }
    }

    public final void ensureViewPagerSetupTer() {
        if (catalogList.size() == 0) {
            setupViewPager();
        }
    }

    /**
     * Purchased users select at once. Otherwise a loaded interstitial is shown and no selection is
     * made in this branch. If no interstitial is loaded, a load starts for next time and the
     * selection goes ahead without an ad.
     */
    public void showInterstitialThenSelect() {
        if (SessionManager.getInstance().isPurchased()) {
            selectSticker();
        } else if (isInterstitialLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitialAd();
            Log.e(TAG, "mInterstitialAd not loaded yet");
            selectSticker();
        }
    }

    /**
     * Builds and shows the unlock dialog with close, purchase and watch-video actions. Any error
     * during setup is only printed, so the dialog may not appear.
     */
    public void showPurchaseDialog() {
        try {
            // Inflated with no parent because the AlertDialog supplies the container.
            View dialogView = LayoutInflater.from(activity)
                    .inflate(R.layout.dialog_purchase, null);

            RelativeLayout btnWatchVideo = dialogView.findViewById(R.id.btnWatchVideo);
            LinearLayout btnPurchase = dialogView.findViewById(R.id.btnPurchase);
            ImageView btnClose = dialogView.findViewById(R.id.btnClose);

            ProgressBar bannerProgressBar = dialogView.findViewById(R.id.bannerProgressBar);
            // Stored in a field so the rewarded-ad callbacks can hide this spinner later.
            rewardProgressBar = dialogView.findViewById(R.id.progressRewardRetry);

            ImageView wallPaperImageView = dialogView.findViewById(R.id.imgWallpaper);

            TextView txtTerms = dialogView.findViewById(R.id.txtTerms);
            String strTerms = getString(R.string.terms_n_cond);

            SpannableString strTitle = new SpannableString(strTerms);
            // An empty terms string is shown as is. If applying the red span throws, the plain
            // string is shown instead.
            if (strTitle.length() > 0) {
                try {
                    strTitle.setSpan(new ForegroundColorSpan(Color.RED),
                            strTerms.indexOf("*Note:"), 6, 0);
                    txtTerms.setText(strTitle);
                } catch (Exception e) {
                    txtTerms.setText(strTerms);
                    e.printStackTrace();
                }
            } else {
                txtTerms.setText(strTerms);
            }

            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            dialogBuilder.setView(dialogView);

            purchaseDialog = dialogBuilder.create();
            purchaseDialog.show();
            if (purchaseDialog.getWindow() != null) {
                // Clears the default window background so only the inflated layout is drawn. The
                // window is available once show() has run.
                purchaseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Touches outside the dialog do not dismiss it; only the close button or the reward
            // flow does.
            purchaseDialog.setCanceledOnTouchOutside(false);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchaseDialog.dismiss();
                }
            });

            btnPurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // The fragment may be detached while the dialog is still up. Without this
                    // check, activity could be null.
                    if (!isAdded()) {
                        return;
                    }
                    intent = new Intent(activity, HomeActivity.class);
                    intent.putExtra("openPurchase", true);
                    // CLEAR_TOP brings an existing HomeActivity to the front and finishes any
                    // activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            });

            btnWatchVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SessionManager.getInstance().isPurchased()) {

                        // Hides the close button so the user cannot leave the dialog while the
                        // video loads or plays.
                        btnClose.setVisibility(View.GONE);

                        if (rewardedVideoAd.isLoaded()) {
                            showRewardedAd();
                        } else {
                            if (isAdded() && activity != null && !activity.isFinishing()) {
                                // If rewardFailure is clear, rewardVideoLoading makes
                                // onRewardedVideoAdLoaded show the ad on arrival, or makes a
                                // failure show a toast, and the retry flag is reset for this
                                // attempt. If rewardFailure is set, this tap only clears it, and
                                // the next tap starts a load.
                                if (!rewardFailure) {
                                    rewardProgressBar.setVisibility(View.VISIBLE);
                                    rewardVideoLoading = true;
                                    rewardRetryAttempted = false;

                                    loadRewardedVideoAd();
                                } else {
                                    rewardFailure = false;
                                }
                            }
                        }
                    } else {
                        Log.i(TAG, " USER HAS PURCHASE VERSION BtnWatchVideo Clicked. ");
                    }
                }
            });

        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }

    /**
     * rewardEarned is reset after show, so only an onRewarded during this showing counts when the
     * ad closes.
     */
    public final void showRewardedAd() {
        if (!SessionManager.getInstance().isPurchased()) {
            try {
                if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                    rewardEarned = false;
                }
            } catch (Throwable thr) {
                thr.printStackTrace();
            }
        } else {
            Log.i(TAG, " USER HAS PURCHASE VERSION showRewardedAd Failed. ");
        }
    }

    /**
     * Does nothing until onCreateView has found the banner view.
     */
    public final void loadBannerAd() {
        if (bannerAdView != null) {
            adHelper.loadBannerAdd(bannerAdView);
        }
    }

    public final void hideBannerAd() {
        if (bannerAdView != null) {
            bannerAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause Call.");
        // Forwards the pause to the rewarded ad, which takes the activity.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(activity);
        }
        try {
            // The purchase state is checked again on each pause and resume, so a purchase made in
            // the meantime hides the banner.
            if (SessionManager.getInstance().isPurchased()) {
                hideBannerAd();
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume Call.");

        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(activity);
        }

        try {
            if (SessionManager.getInstance().isPurchased()) {
                hideBannerAd();
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

    public final void hideProgressBar() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }

    }

    /**
     * Free catalogs and purchased users always get access; otherwise the id must be in the stored
     * free-id list. Example: id 12 with isFree false and stored ids [4, 12] gives true; with no
     * stored ids it gives false.
     */
    public final boolean isCatalogAvailable(int catalogId, boolean isFree) {
        boolean isAvailable = false;
        if (isFree || (SessionManager.getInstance().isPurchased())) {
            isAvailable = true;
        } else {
            if (freeCatalogs != null) {
                ArrayList<Integer> catalogs = new ArrayList<>(freeCatalogs.getFreeCatalogIds());
                if (catalogs.size() > 0) {
                    // catalogId is boxed to an Integer, so contains compares by value.
                    if (catalogs.contains(catalogId)) {
                        isAvailable = true;
                    }
                }
            }
        }
        return isAvailable;
    }

    /**
     * Replaces the activity's layoutTextFragment container and adds the change to the back stack
     * under the class name, so back returns to the previous content. Nothing happens if the
     * activity is not alive.
     */
    public final void showFragment(BaseFragment fragment) {
        Log.i(TAG, "fragment -> " + fragment.getClass().getName());
        if (ActivityUtils.isActivityAlive(getActivity())) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack(fragment.getClass().getName());
                transaction.replace(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
                transaction.commit();
            }
        }
    }


    /**
     * Only a PermissionFragment on screen receives results. Results that arrive while a catalog
     * tab is shown are not passed on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pagerAdapter != null) {
            BaseFragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment instanceof PermissionFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Pager adapter over prebuilt fragments. fragments and titles are parallel lists filled by
     * addFragment, so index i of each describes the same tab.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<BaseFragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();
        /**
         * The page the pager last made primary. It is null until the first page is shown, and the
         * reward, selection and result paths read it.
         */
        public BaseFragment currentFragment;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // setPrimaryItem runs often while swiping; the field changes only when a different
            // page becomes primary.
            if (getCurrentFragment() != object) {
                currentFragment = (BaseFragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public BaseFragment getItem(int position) {
            // Returns the instance built in setupViewPager. An out-of-range position throws
            // IndexOutOfBoundsException.
            return fragments.get(position);
        }

        public BaseFragment getCurrentFragment() {
            return currentFragment;
        }

        /**
         * Must run before new tabs are added. Detaching and reattaching the adapter makes the
         * pager drop its pages and read the now-empty lists. It uses the outer tabLayout and
         * viewPager, so the view must exist.
         */
        public void resetTabs() {
            tabLayout.removeAllTabs();
            viewPager.removeAllViews();
            fragments.clear();
            titles.clear();
            viewPager.setAdapter(null);
            viewPager.setAdapter(pagerAdapter);
        }

        public void addFragment(BaseFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Parcelable saveState() {
            // Returning null means no page state is saved or restored; pages are always rebuilt
            // from the lists.
            return null;
        }
    }

    public final void showProgressBarWithoutHide() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Posts a catalog request for the sub-category that matches stickerType. Without an access
     * token it calls fetchCatalog(1) and sends nothing here. With flag true, the progress text is
     * shown first.
     */
    public final void loadCatalogList(Boolean flag) {
        String API_TO_CALL = AppConstants.CATALOG_URL;
        CategorySyncRequest catalogSyncRequest = new CategorySyncRequest();

        if (stickerType == 1) {
            // The sub-category string resources must hold integers, or parseInt throws
            // NumberFormatException.
            catalogSyncRequest.setSubCategoryId(Integer.parseInt(getString(R.string.graphics_sub_cat_id)));
        } else if (stickerType == 2) {
            catalogSyncRequest.setSubCategoryId(Integer.parseInt(getString(R.string.shapes_sub_cat_id)));
        } else if (stickerType == 3) {
            catalogSyncRequest.setSubCategoryId(Integer.parseInt(getString(R.string.text_art_sub_cat_id)));
        }

        String accessToken = SessionManager.getInstance().getAccessToken();
        if (accessToken == null || accessToken.length() == 0) {
            fetchCatalog(1);
            return;
        }
        String body = new Gson().toJson(catalogSyncRequest, CategorySyncRequest.class);
        Log.i(TAG, "API_TO_CALL: " + API_TO_CALL + "\tRequest: " + "\n" + body);

        final GsonRequest<CatalogResponse> catalogRequest;

        // flag is a Boolean, so a null value throws here on unboxing.
        if (flag) {
            showProgressBarWithoutHide();
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + accessToken);
        catalogRequest =
                new GsonRequest<>(
                        Request.Method.POST,
                        API_TO_CALL,
                        body,
                        CatalogResponse.class,
                        headers,
                        new CatalogResponseListener(this),
                        new BackgroundErrorListener2(this, flag));
        // The request is queued only while the activity is alive and the fragment is added.
        // Otherwise it is dropped and no listener runs.
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            catalogRequest.addHeader("api_name", API_TO_CALL);
            catalogRequest.addHeader("request_json", body);
            catalogRequest.setShouldCache(true);
            Cache cache = RequestQueueHolder.getInstance(activity.
                    getApplicationContext()).getRequestQueue().getCache();
            // A soft invalidate keeps the cached entry but marks it for refresh. Volley can then
            // deliver the cached catalog first and the network result after it, calling the
            // response listener twice.
            cache.invalidate(catalogRequest.getCacheKey(), false);
            // One retry with a backoff multiplier of 1.0, so the retry keeps the same timeout,
            // which DefaultRetryPolicy takes from its first argument.
            catalogRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.RETRY_COUNT.intValue(), 1, 1.0f));
            RequestQueueHolder.getInstance(activity.
                    getApplicationContext()).addToRequestQueue(catalogRequest);
        }


    }

    /**
     * Posts an empty JSON body with no headers and no caching. The int argument is only handed to
     * the response listener. It uses the same alive-and-added guard as loadCatalogList.
     */
    public final void fetchCatalog(int unsusedCount) {
        String API_TO_CALL = AppConstants.CATEGORY_LIST_URL;
        String body = "{}";
        Log.i(TAG, "API_TO_CALL: " + API_TO_CALL + "\nRequest:" + body);
        final GsonRequest<CategoryListResponse2> catalogRequest;

        catalogRequest = new GsonRequest<>(Request.Method.POST,
                API_TO_CALL, body, CategoryListResponse2.class, null,
                new GuestLoginListener3(this, unsusedCount),
                new FetchErrorListener(this));
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            catalogRequest.setShouldCache(false);
            catalogRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.RETRY_COUNT.intValue(), 1, 1.0f));
            RequestQueueHolder.getInstance(activity.
                    getApplicationContext()).addToRequestQueue(catalogRequest);
        }
    }

    /**
     * Appends to catalogList each incoming catalog whose id is not already held by a non-offline
     * entry, and returns only those appended, in input order. Example: held ids [3 online, 5
     * offline] and incoming [3, 5, 7] return [5, 7], and catalogList becomes [3, 5, 5, 7].
     * Matching checks the snapshot in tempList, so two equal ids in one batch are both added.
     */
    public final ArrayList<CatalogDetail> addNewCatalogs(ArrayList<CatalogDetail> catalogDetailList) {

        ArrayList<CatalogDetail> tempList = new ArrayList<>();
        ArrayList<CatalogDetail> tempOrderedCatalogList = new ArrayList<>();

        tempList.addAll(catalogList);

        Log.i(TAG, "catalogDetailList size: " + catalogList.size());
        for (CatalogDetail detail : catalogDetailList) {
            int catalog_id = detail.getCatalogId();
            boolean catalog_exists = false;
            for (CatalogDetail detailProxy : tempList) {
                if (detailProxy != null && !detailProxy.isOffline()) {
                    if (detailProxy.getCatalogId() == catalog_id) {
                        catalog_exists = true;
                    }
                }
            }
            Log.i(TAG, "Catalog_id: " + detail.getCatalogId());
            if (!catalog_exists) {
                catalogList.add(detail);
                tempOrderedCatalogList.add(detail);
            }
        }

        return tempOrderedCatalogList;
    }

    /**
     * The other AdapterListener callbacks have no effect in this fragment.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemClick(int position, String item) {

    }

    @Override
    public void onItemChecked(int position, Boolean ticked) {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Only records the reward; the unlock happens in onRewardedVideoAdClosed.
        Log.i(TAG, "onRewarded! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());
        rewardEarned = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.i(TAG, "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.i(TAG, "onRewardedVideoAdClosed");

        // A finished video dismisses the dialog and unlocks the current page. Closing early
        // requests a new ad for the next try.
        if (rewardEarned) {
            purchaseDialog.dismiss();
            Log.i(TAG, "Rewarded video Successfully completed.");
            finishRewardFlow();
        } else {
            loadRewardedVideoAd();
        }

    }


    public boolean rewardFailure = false;

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.i(TAG, "onRewardedVideoAdFailedToLoad");


        // A user waiting on the load gets the spinner hidden and a toast. A background load is
        // retried silently once, and rewardRetryAttempted stops further retries.
        if (rewardVideoLoading) {
            if (rewardProgressBar != null) {
                rewardProgressBar.setVisibility(View.GONE);
            }
            Toast.makeText(activity, "Failed to load video. Please try again later.", Toast.LENGTH_LONG).show();
        } else {
            if (!rewardRetryAttempted) {
                rewardRetryAttempted = true;
                loadRewardedVideoAd();
            }
        }

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.i(TAG, "onRewardedVideoAdLoaded");

        // Background loads only keep the ad ready. It is shown automatically only when the user is
        // waiting for it.
        if (rewardVideoLoading) {
            if (rewardProgressBar != null) {
                rewardProgressBar.setVisibility(View.GONE);
            }
            showRewardedAd();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.i(TAG, "onRewardedVideoAdOpened");
        // Clearing rewardVideoLoading stops later background loads from showing an ad on their
        // own.
        rewardEarned = false;
        rewardVideoLoading = false;
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.i(TAG, "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.i(TAG, "onRewardedVideoCompleted");
    }

    @Override
    public void onDestroyView() {
        // Only views are dropped here. catalogList and the ad objects live on until onDestroy, so
        // a recreated view can reuse the list.
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        clearViews();
    }

    @Override
    public void onDetach() {
        // Runs after onDestroy, so this second release mostly finds the fields already null.
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        releaseResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        releaseResources();
    }

}
