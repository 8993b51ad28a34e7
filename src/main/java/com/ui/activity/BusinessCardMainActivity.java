/*
 * Shows the card catalogs as swipeable tabs, with one SampleImageListFragment page per Catalog
 * read from CatalogRepository, and opens the tab whose id came in the Intent's catalog_id extra.
 * For users who are not premium it also loads a banner and prepares an interstitial shown before
 * editing a card. It also runs a paged strip of advertisements whose advertiseRunnable is posted
 * on handler after 5000 ms, then cancelled or reposted as the activity pauses, resumes and shows
 * or hides the toolbar content. Premium users get the ad views hidden instead. onDestroy runs
 * releaseViews and then releaseResources to drop views, cancel the pending advertise task and
 * clear the lists.
 */
package com.ui.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.bg.covermaker.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ui.view.MyViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import unnamed.AdvertiseHandler;
import unnamed.AdsManager2;
import unnamed.AdvertiseTimerTask;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.BusinessCardAppBarListener;
import unnamed.Catalog;
import unnamed.CardListAdapter;
import unnamed.CatalogRepository;
import unnamed.CatalogTabSelectedListener;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import unnamed.ImageLoader;
import unnamed.InterstitialAdListener;
import unnamed.MyCollectionClickListener;
import unnamed.OfflineData;
import unnamed.SampleImageListFragment;
import unnamed.SessionManager;

public class BusinessCardMainActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "BusinessMainActivity";
    /**
     * Holds catalogs in tab order; index i here matches index i in fragments, and the pager
     * adapter takes its count and titles from this list, so both lists must stay the same length.
     */
    public ArrayList<Catalog> catalogs = new ArrayList<>();
    public MyViewPager cardPager;
    public TabLayout tabLayout;
    public RelativeLayout rootLayout, buttonsLayout, advertisePagerLayout;
    public MyViewPager advertisePager;
    public CirclePageIndicator advertiseIndicator;
    public CardPagerAdapter cardAdapter;
    public Toolbar toolbar;
    public FloatingActionButton myCollectionButton;
    public TransitionDrawable toolbarTransition;


    public ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    public Gson gson;
    public ProgressDialog progressDialog;
    public CatalogRepository catalogRepository;
    /**
     * Id of the catalog to open; -1 when the Intent carries no catalog_id, which matches no tab.
     */
    public int catalogId = -1;
    public int currentPage = 0;
    public AdvertiseHandler adHelper;
    public InterstitialAd interstitialAd;
    public AdView bannerAdView;
    public ImageView moreAppButton,backButton;
    public Runnable advertiseRunnable;
    public YoYo.YoYoString pulseAnimation;
    /**
     * Created with the activity, so it posts to the thread that built the activity; being final,
     * the handler null checks below always pass.
     */
    public final Handler handler = new Handler();
    /**
     * 0 until startAdvertiseTimer has made the first delayed post, then 1.
     */
    public int timerState = 0;

    public boolean isBusy = false;
    /**
     * When true, onResume does not reschedule the advertise task.
     */
    public boolean isAdPaused = false;

    /**
     * Runs after releaseViews in onDestroy. Removing advertiseRunnable stops a pending advertise
     * tick from firing after the activity is gone, and the banner is destroyed before its
     * reference is dropped.
     */
    // Accessors used by the activity's listener classes: the ad slider's pager and page, the toolbar content.
    public static MyViewPager getCardPagerOf(BusinessCardMainActivity activity) {
        return activity.advertisePager;
    }

    public static int getCurrentPageOf(BusinessCardMainActivity activity) {
        return activity.currentPage;
    }

    public static void setCurrentPageOf(BusinessCardMainActivity activity, int page) {
        activity.currentPage = page;
    }

    public static void showToolbarOf(BusinessCardMainActivity activity) {
        activity.showToolbarContent();
    }

    public static void hideToolbarOf(BusinessCardMainActivity activity) {
        activity.hideToolbarContent();
    }

    public final void releaseResources() {
        gson = null;
        catalogRepository = null;
        adHelper = null;
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        interstitialAd = null;
        isAdPaused = false;
        catalogId = 0;
        currentPage = 0;
        if (handler != null && advertiseRunnable != null) {
            handler.removeCallbacks(advertiseRunnable);
        }
        timerState = 0;
        if (catalogs != null) {
            catalogs.clear();
            catalogs = null;
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    public final void setupAdvertisePager() {
        // Copies the manager's list so the adapter works on its own snapshot. The timer and
        // indicator are set up only when at least one advertisement exists; otherwise the whole
        // pager layout is hidden.
        ArrayList advertises = new ArrayList<>(AdsManager2.getInstance().getAdvertises());

        if (advertises.size() > 0) {
            CardListAdapter adapter = new CardListAdapter(this,advertises, new ImageLoader(this));
            advertisePager.setAdapter(adapter);
            Log.i(TAG, "Total count : "+advertisePager.getChildCount());

            startAdvertiseTimer();

            // The indicator follows advertisePager's pages, with dots outlined in the divider
            // colour and the current one filled with the accent colour.
            if (advertiseIndicator != null) {
                advertiseIndicator.setViewPager(advertisePager);
                advertiseIndicator.setStrokeColor(ContextCompat.getColor(this,R.color.color_app_divider));
                advertiseIndicator.setFillColor(ContextCompat.getColor(this,R.color.colorAccent));
            }
        } else {
            hideAdvertiseLayout();
        }
    }

    /**
     * Always returns a new list; it is empty when catalogRepository is null, as after
     * releaseResources.
     */
    public final ArrayList<Catalog> getCatalogList() {
        ArrayList<Catalog> catalogList = new ArrayList<>();

        if (catalogRepository != null) {
            catalogList.clear();
            catalogList.addAll(catalogRepository.getAllCategories());
        }

        return catalogList;
    }

    public final void openEditCard() {
        Log.i(TAG, "gotoEditCard");
        if (cardAdapter != null) {
            // currentFragment is the page the pager last made primary; the cast holds because
            // initCardAdapter fills every page with a SampleImageListFragment. Nothing happens
            // before a first page has become primary.
            SampleImageListFragment fragment = (SampleImageListFragment) cardAdapter.getCurrentFragment();
            if (fragment != null) {
                fragment.gotoEditScreen();
            }
        }
    }

    /**
     * GONE removes the banner and advertise pager from the layout, while INVISIBLE keeps the
     * more-apps button's space. advertisePagerLayout and moreAppButton must still be set, since
     * they are used without null checks.
     */
    public final void hideAdViews() {
        if (bannerAdView != null) {
            bannerAdView.setVisibility(View.GONE);
        }
        advertisePagerLayout.setVisibility(View.GONE);

        moreAppButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.btnMoreApp:
                AdsManager2.getInstance().openAdsActivity(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything sits inside one try, so any failure is only printed and the activity stays
        // open with whatever was set up before it. The order matters: setContentView comes before
        // the view lookups, catalogs is filled before initCardAdapter builds one page per catalog,
        // and selectCatalogTab runs last because it needs both tabs and pages.
        try {
            gson = new Gson();
            adHelper = new AdvertiseHandler(this);

            setContentView(R.layout.activity_main);

            catalogRepository = new CatalogRepository(this);
            catalogId = getIntent().getIntExtra("catalog_id", -1);

            CollapsingToolbarLayout tabSliderLayout = findViewById(R.id.collapsingToolbarLayout);
            AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
            cardPager = findViewById(R.id.viewpager);
            tabLayout = findViewById(R.id.tabs);
            // Once the pager gets its adapter, the tabs are built from the adapter's page titles,
            // which are the catalog names.
            tabLayout.setupWithViewPager(cardPager);
            rootLayout = findViewById(R.id.rootView);
            advertisePager = findViewById(R.id.pagerAdvertise);
            advertiseIndicator = findViewById(R.id.advertiseIndicator);
            moreAppButton = findViewById(R.id.btnMoreApp);
            backButton = findViewById(R.id.btnBack);
            buttonsLayout = findViewById(R.id.layBtns);
            advertisePagerLayout = findViewById(R.id.layAdvertisePager);
            myCollectionButton = findViewById(R.id.btnMyCollection);
            bannerAdView = findViewById(R.id.adView);
            toolbar = findViewById(R.id.toolbar);
            // The toolbar background in the layout must be a TransitionDrawable, or this cast
            // throws into the outer catch; showToolbarContent and hideToolbarContent run it
            // forward and back.
            toolbarTransition = (TransitionDrawable) toolbar.getBackground();

            appBarLayout.addOnOffsetChangedListener(new BusinessCardAppBarListener(BusinessCardMainActivity.this));
            myCollectionButton.setOnClickListener(new MyCollectionClickListener(BusinessCardMainActivity.this));

            // Ads are requested only for users who are not premium; for premium users bannerAdView
            // is never loaded and interstitialAd stays null.
            if (!SessionManager.getInstance().isPremium()) {
                loadBannerAd();
                initInterstitialAd();
            }

            catalogs.clear();
            Boolean.parseBoolean(getString(R.string.is_featured_category_required));

            catalogs.addAll(getCatalogList());
            initCardAdapter(cardPager);
            tabLayout.addOnTabSelectedListener(new CatalogTabSelectedListener(this));
            // Lets neighbouring advertise pages draw outside the pager's own bounds.
            advertisePager.setClipChildren(false);


            if (!SessionManager.getInstance().isPremium()) {
                setupAdvertisePager();
            }

            moreAppButton.setOnClickListener(this);
            backButton.setOnClickListener(this);

            try {
                pulseAnimation = YoYo.with(Techniques.Pulse)
                        .duration(700)
                        .repeat(YoYo.INFINITE)
                        .playOn(moreAppButton);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            selectCatalogTab();

            Log.e(TAG, "*******************Check inventory to get purchase detail**************");

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy()");
        if (pulseAnimation != null) {
            pulseAnimation.stop();
            pulseAnimation = null;
        }
        releaseViews();
        releaseResources();
    }

    /**
     * Cancels the pending advertise tick so the strip does not advance while the activity is
     * paused. Premium status is checked on each pause and resume, so ad views also disappear when
     * it changed while the activity was open.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            Log.i(TAG, "onPause Call.");
            if (SessionManager.getInstance().isPremium()) {
                hideAdViews();
            }

            if (handler != null && advertiseRunnable != null) {
                handler.removeCallbacks(advertiseRunnable);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {

            Log.i(TAG, "onResume Call.");
            if (SessionManager.getInstance().isPremium()) {
                hideAdViews();
            }

            // Removing before posting leaves exactly one pending copy, so repeated resumes cannot
            // stack ticks. The tick fires 5000 ms later unless isAdPaused is set or no timer was
            // ever started.
            if (!isAdPaused && handler != null && advertiseRunnable != null) {
                handler.removeCallbacks(advertiseRunnable);
                handler.postDelayed(advertiseRunnable, 5000);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Reverse of showToolbarContent: runs the toolbar background transition back over 500 ms and
     * reposts the advertise tick that showToolbarContent cancelled.
     */
    public final void hideToolbarContent() {
        try {
            Log.e(TAG, "hideToolBardContent");

            if (toolbarTransition != null) {
                toolbarTransition.reverseTransition(500);
            }

            if (handler != null && advertiseRunnable != null) {
                handler.removeCallbacks(advertiseRunnable);
                handler.postDelayed(advertiseRunnable, 5000);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only the first call creates advertiseRunnable and posts it: with timerState 0 it posts after
     * 5000 ms and sets timerState to 1, and any later call sees a non-null advertiseRunnable and
     * returns. Premium users get the ad views hidden instead.
     */
    public final void startAdvertiseTimer() {
        try {
            if (!SessionManager.getInstance().isPremium()) {
                // Timer is already running
                if (handler != null && advertiseRunnable != null) {
                    Log.e(TAG, "return initAdvertiseTimer");
                    return;
                }

                advertiseRunnable = new AdvertiseTimerTask(this);

                if (timerState == 0) {
                    handler.postDelayed(advertiseRunnable, 5000);
                    timerState = 1;
                }

            } else {
                hideAdViews();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final void loadBannerAd() {
        // Does nothing when the layout has no adView; the loading itself is delegated to adHelper.
        if (bannerAdView != null) {
            adHelper.loadBannerAdd(bannerAdView);
        }
    }

    public final void initInterstitialAd() {
        // The ad unit id is taken from resources and must be set before loadInterstitialAd makes
        // the first request.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad1_card_click));
        loadInterstitialAd();
        interstitialAd.setAdListener(new InterstitialAdListener(BusinessCardMainActivity.this));
    }

    /**
     * Detaches adapters and tab listeners, empties container layouts and nulls each view; the
     * progress dialog is dismissed so its window is not left attached to a destroyed activity.
     */
    public final void releaseViews() {
        if (advertisePager != null) {
            advertisePager.setAdapter(null);
            advertisePager = null;
        }
        if (cardPager != null) {
            cardPager.removeAllViews();
            cardPager.setAdapter(null);
            cardPager = null;
        }
        if (cardAdapter != null) {
            cardAdapter = null;
        }
        if (advertiseIndicator != null) {
            advertiseIndicator = null;
        }
        if (moreAppButton != null) {
            moreAppButton = null;
        }
        if (backButton != null) {
            backButton = null;
        }
        if (buttonsLayout != null) {
            buttonsLayout.removeAllViews();
            buttonsLayout = null;
        }
        if (advertisePagerLayout != null) {
            advertisePagerLayout.removeAllViews();
            advertisePagerLayout = null;
        }
        if (toolbar != null) {
            toolbar.removeAllViews();
            toolbar = null;
        }
        if (toolbarTransition != null) {
            toolbarTransition = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (tabLayout != null) {
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (myCollectionButton != null) {
            myCollectionButton = null;
        }
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
    }

    public final void loadInterstitialAd() {
        // Skips the request while one is already loading, so callers such as
        // showInterstitialOrEdit can call it repeatedly.
        if (interstitialAd != null && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(adHelper.initAdRequest());
        }
    }

    /**
     * Linear search for the first catalog whose id equals catalogId; with ids [3, 7, 9] and
     * catalogId 7 the loop stops at i = 1 and moves both the tab strip and the pager to page 1.
     * With no match, including catalogId -1, the first page stays selected.
     */
    public final void selectCatalogTab() {
        for (int i = 0; i < catalogs.size(); i++) {
            Catalog catalog = catalogs.get(i);
            if (catalog.getCatalogId() == catalogId) {
                tabLayout.setScrollPosition(i, 0, true);
                cardPager.setCurrentItem(i);
                Log.i(TAG, "Match !!!");
                break;
            } else {
                Log.i(TAG, "Not Match !!!");
            }
        }
    }

    public final void hideAdvertiseLayout() {
        if (advertisePagerLayout != null) {
            advertisePagerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Premium users go straight to editing. Otherwise a loaded interstitial is shown; when none is
     * ready, a new load starts for a later tap and the editor opens at once, so the tap never
     * waits for an ad.
     */
    public void showInterstitialOrEdit() {
        if (SessionManager.getInstance().isPremium()) {
            openEditCard();
        } else {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                loadInterstitialAd();
                Log.e(TAG, "mInterstitialAd not loaded yet");
                openEditCard();
            }
        }
    }

    /**
     * Makes the toolbar buttons visible and changes the toolbar background: premium users get a
     * fixed gradient, and others run the TransitionDrawable forward over 500 ms. The advertise
     * tick stays cancelled until hideToolbarContent posts it again.
     */
    public final void showToolbarContent() {
        try {
            Log.e(TAG, "showToolBarContent");
            buttonsLayout.setVisibility(View.VISIBLE);

            if (SessionManager.getInstance().isPremium()) {
                toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.app_gradient_square));
            } else {
                if (toolbarTransition != null) {
                    toolbarTransition.startTransition(500);
                }
            }

            if (handler != null && advertiseRunnable != null) {
                handler.removeCallbacks(advertiseRunnable);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final void initCardAdapter(MyViewPager cardPager) {
        try {
            // The fragments list is rebuilt after the adapter is attached, and
            // notifyDataSetChanged tells the pager to read it again.
            cardAdapter = new CardPagerAdapter(getSupportFragmentManager());
            cardPager.setAdapter(cardAdapter);

            fragments.clear();
            Boolean.parseBoolean(getString(R.string.is_featured_category_required));
            for (int i = 0; i < catalogs.size(); i++) {
                // Offline catalogs pass their stored JSON reduced to its image list: it is parsed
                // into OfflineData and serialised again holding only getImageList(). Other
                // catalogs pass "{}". A parse failure is only printed and that catalog passes "{}".
                if (catalogs.get(i).getIs_offline() == 1) {
                    String offline_json = "{}";
                    try {
                        OfflineData offlineData = new OfflineData();
                        offlineData.setImageList(gson.fromJson(catalogs.get(i).getOffline_json(), OfflineData.class).getImageList());
                        offline_json = gson.toJson(offlineData);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    fragments.add(SampleImageListFragment.newInstance(offline_json, AppConstants.ORIENTATION, catalogs.get(i).getCatalogId(), 0));
                } else {
                    fragments.add(SampleImageListFragment.newInstance("{}", AppConstants.ORIENTATION, catalogs.get(i).getCatalogId(), 0));
                }
            }
            cardAdapter.notifyDataSetChanged();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * Serves the pages of cardPager from the outer fragments list, while the page count and tab
     * titles come from catalogs.
     */
    class CardPagerAdapter extends FragmentStatePagerAdapter {
        public BaseFragment currentFragment;
        /**
         * Maps each instantiated position to its fragment and forgets it in destroyItem, so it
         * holds only pages that currently exist.
         */
        public SparseArray<BaseFragment> fragmentCache = new SparseArray<BaseFragment>();

        public CardPagerAdapter(FragmentManager
                                        supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment restored by the fragment manager instead of calling
            // getItem, so the cache stores what super actually returned.
            BaseFragment result = (BaseFragment) super.instantiateItem(container, position);
            fragmentCache.put(position, result);
            return result;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page the pager currently shows; openEditCard relies on it.
            if (getCurrentFragment() != object) {
                currentFragment = ((BaseFragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public BaseFragment getItem(int position) {
            // Indexes into fragments, which initCardAdapter builds in the same order as catalogs.
            return fragments.get(position);
        }

        public BaseFragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragmentCache.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return catalogs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return catalogs.get(position).getName();
        }
    }

}
