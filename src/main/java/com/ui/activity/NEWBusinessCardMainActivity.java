/*
 * Runs the home screen: three tabs (FEATURED, CATEGORIES, MY DESIGNS), a carousel of AdsManager2
 * entries, banner and interstitial ads for users without a purchase, and billing setup. onCreate
 * reads product ids from resources, inflates and wires the views and listeners, and creates a
 * BillingManager last. The helper listener classes receive this activity, and the static access
 * methods let outside code call its methods and read or write its fields. Purchase state lives in
 * the SessionManager singleton and is copied into AppDataManager and AdsManager, and lifecycle
 * methods check it to hide ads. A single Handler posts the carousel's AutoSlideRunnable with a
 * 5000 ms delay, and pause, destroy and toolbar changes remove or re-post it.
 */
package com.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bg.covermaker.R;
import com.crashlytics.android.Crashlytics;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ui.view.MyViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import unnamed.AdFreeClickListener;
import unnamed.ActivityUtils;
import unnamed.AdsManager;
import unnamed.AdsManager2;
import unnamed.AdvertiseHandler;
import unnamed.AppBarOffsetListener;
import unnamed.AppDataManager;
import unnamed.AutoSlideRunnable;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.BillingListener;
import unnamed.BillingManager;
import unnamed.BusinessCardDelayRunnable;
import unnamed.BusinessCardPageListener;
import unnamed.CardListAdapter;
import unnamed.CategoryListFragment;
import androidx.core.content.ContextCompat;
import unnamed.ConfirmDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import unnamed.ImageLoader;
import unnamed.InterstitialAdListener6;
import unnamed.MyDesignFragment;
import com.android.billingclient.api.Purchase;
import unnamed.PurchaseSkuListener;
import unnamed.RatingChangeListener2;
import unnamed.RatingDismissListener;
import unnamed.RatingFeedbackCallback;
import unnamed.RatingSubmitListener;
import unnamed.SessionManager;
import unnamed.SampleImageListFragment2;
import unnamed.SettingFragment;
import unnamed.SubsSkuListener;

public class NEWBusinessCardMainActivity extends BaseActivity implements View.OnClickListener {
	public static String TAG = NEWBusinessCardMainActivity.class.getName();

	public RelativeLayout buttonsLayout, advertiseLayout, rootView;

	public TabLayout tabLayout;
	public MyViewPager viewPager, advertisePager;
	public FragmentAdapter pagerAdapter;
	public CirclePageIndicator advertiseIndicator;

	public ImageView moreAppButton, settingButton;
	public Toolbar toolbar;
	public ProgressDialog progressDialog;
	public TextView titleView;

	/**
	 * exitPending is set by the first qualifying back press and read by the next one;
	 * setExitPending lets outside code change it.
	 */
	public boolean advertiseStopped = false, exitPending = false;

	public Gson gson;
	public AdvertiseHandler adHelper;
	public InterstitialAd interstitialAd;
	public AdView adView;

	public AppBarLayout appBarLayout;
	public TransitionDrawable toolbarTransition;
	public Runnable advertiseTimerTask;
	public YoYo.YoYoString pulseAnimation;
	public BillingManager billingManager;
	/**
	 * purchaseStep is read and written only through the static getter and setter here, and
	 * releaseResources puts it back to 0.
	 */
	public int purchaseStep = 0;
	public final Handler handler = new Handler();
	/**
	 * Used as a 0/1 flag, so initAdvertiseTimer posts the first slide only once until
	 * releaseResources resets it.
	 */
	public int advertiseTimerStarted = 0;

	public String appName = "CardMaker";

	public String adFreePurchaseId = "", monthlyPurchaseId = "", sixMonthlyPurchaseId = "",
			twelveMonthlyPurchaseId = "", purchaseType = "", inAppType = "", subsType = "";

	/**
	 * Holds the last dialog built by showRatingDialog so releaseViews can dismiss it.
	 */
	public ConfirmDialog ratingDialog;

	// Static accessors
	public static void accessShowToolbarContent(NEWBusinessCardMainActivity activity) {
		// Each static method acts only on the activity passed in, giving callers that hold just a
		// reference access to its members.
		activity.showToolbarContent();
	}

	public static void accessHideToolbarContent(NEWBusinessCardMainActivity activity) {
		activity.hideToolbarContent();
	}

	public static void accessApplyFreeUserState(NEWBusinessCardMainActivity activity) {
		activity.applyFreeUserState();
	}

	public static void accessApplyPurchaseStatus(NEWBusinessCardMainActivity activity) {
		activity.applyPurchaseStatus();
	}

	public static BillingManager getBillingManager(NEWBusinessCardMainActivity activity) {
		return activity.billingManager;
	}

	public static Gson getGson(NEWBusinessCardMainActivity activity) {
		return activity.gson;
	}

	public static void accessLoadInterstitialAd(NEWBusinessCardMainActivity activity) {
		activity.loadInterstitialAd();
	}

	public static void accessGotoEditCard(NEWBusinessCardMainActivity activity) {
		activity.gotoEditCard();
	}

	public static MyViewPager getAdvertisePager(NEWBusinessCardMainActivity activity) {
		return activity.advertisePager;
	}

	public static int getPurchaseStep(NEWBusinessCardMainActivity activity) {
		return activity.purchaseStep;
	}

	public static void accessQueryInventory(NEWBusinessCardMainActivity activity) {
		activity.queryInventory();
	}

	public static String getAdFreePurchaseId(NEWBusinessCardMainActivity activity) {
		return activity.adFreePurchaseId;
	}

	/**
	 * Delegates to getProductId, so any index outside 1 to 3 yields "".
	 */
	public static String accessGetProductId(NEWBusinessCardMainActivity activity, int index) {
		return activity.getProductId(index);
	}

	/**
	 * Each static setter returns the value it stored, so a caller can assign and use it in one
	 * expression.
	 */
	public static int setPurchaseStep(NEWBusinessCardMainActivity activity, int step) {
		activity.purchaseStep = step;
		return step;
	}

	public static void accessShowSnackbar(NEWBusinessCardMainActivity activity, String msg) {
		activity.showSnackbar(msg);
	}

	public static Gson setGson(NEWBusinessCardMainActivity activity, Gson gson) {
		activity.gson = gson;
		return gson;
	}

	public static boolean setExitPending(NEWBusinessCardMainActivity activity, boolean exitPending) {
		activity.exitPending = exitPending;
		return exitPending;
	}

	public static void accessHandlePurchase(NEWBusinessCardMainActivity activity, Purchase purchase,
			boolean isInApp) {
		activity.handlePurchase(purchase, isInApp);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These resource reads sit outside the try, so the product ids are set even if view setup
		// below throws.
		adFreePurchaseId = getString(R.string.PURCHASE_ID_AD_FREE);
		monthlyPurchaseId = getString(R.string.MONTHLY_PURCHASE_ID);
		sixMonthlyPurchaseId = getString(R.string.SIX_MONTHLY_PURCHASE_ID);
		twelveMonthlyPurchaseId = getString(R.string.TWELVE_MONTHLY_PURCHASE_ID);
		purchaseType = getString(R.string.PURCHASE_TYPE);
		inAppType = getString(R.string.INAPP);
		subsType = getString(R.string.SUBS);

		AdvertiseHandler.initConsentData(this, new AdFreeClickListener(this));

		// Any Throwable from here on is printed rather than crashing. A failure part-way leaves
		// the later fields null and skips billing setup.
		try {
			adHelper = new AdvertiseHandler(this);
			gson = new Gson();

			setContentView(R.layout.activity_main_new);

			rootView = findViewById(R.id.rootView);

			CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);

			appBarLayout = findViewById(R.id.appBarLayout);
			viewPager = findViewById(R.id.viewpager);
			tabLayout = findViewById(R.id.tabs);
			tabLayout.setupWithViewPager(viewPager);
			advertisePager = findViewById(R.id.pagerAdvertise);
			advertiseIndicator = findViewById(R.id.advertiseIndicator);
			moreAppButton = findViewById(R.id.btnMoreApp);
			settingButton = findViewById(R.id.btnSetting);
			buttonsLayout = findViewById(R.id.layBtns);
			advertiseLayout = findViewById(R.id.layAdvertisePager);
			titleView = findViewById(R.id.txtAppTitle);
			adView = findViewById(R.id.adView);
			toolbar = findViewById(R.id.toolbar);
			// The toolbar background must be a TransitionDrawable; otherwise the cast throws and
			// all remaining setup is skipped.
			toolbarTransition = (TransitionDrawable) toolbar.getBackground();

			appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

			// For purchased users interstitialAd stays null, which showAdThenEdit and
			// loadInterstitialAd both check for.
			if (!SessionManager.getInstance().isPurchased()) {
				loadBannerAd();
				initInterstitialAd();
			}

			setupPagerAdapter(viewPager);
			tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

			advertisePager.setClipChildren(false);

			// Purchased users also skip the carousel, so advertiseTimerTask stays null and the
			// timer code does nothing.
			if (!SessionManager.getInstance().isPurchased()) {
				setupAdvertiseAdapter();
			}

			viewPager.addOnPageChangeListener(new BusinessCardPageListener(this));

			// On click Listeners
			moreAppButton.setOnClickListener(this);
			settingButton.setOnClickListener(this);

			try {
				// repeat(-1) keeps the pulse running until onDestroy stops it.
				pulseAnimation = YoYo.with(Techniques.Pulse).duration(700).repeat(-1).playOn(moreAppButton);
			} catch (Throwable th) {
				th.printStackTrace();
			}

			Log.e(TAG, "*******************Check inventory to get purchase detail**************");

			appName = getString(R.string.app_name);

			initBillingManager();
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	public final void initBillingManager() {
		String PaymentKey = this.getString(R.string.PaymentKey);
		billingManager = new BillingManager(this, PaymentKey, new BillingListener(this));
	}

	/**
	 * Counterpart of hideToolbarContent. Free users get the 500 ms background transition, while
	 * purchased users get a fixed gradient. Any pending carousel slide is removed, and
	 * hideToolbarContent re-posts it.
	 */
	public final void showToolbarContent() {
		try {
			Log.e(TAG, "showToolBarContent");
			buttonsLayout.setVisibility(View.VISIBLE);

			if (SessionManager.getInstance().isPurchased()) {
				toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.app_gradient_square));
			} else {
				if (toolbarTransition != null) {
					toolbarTransition.startTransition(500);
				}
			}

			titleView.setVisibility(View.VISIBLE);

			if (handler != null && advertiseTimerTask != null) {
				handler.removeCallbacks(advertiseTimerTask);
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	/**
	 * Compares the PURCHASE_TYPE resource with the INAPP resource. The result picks the SKU list
	 * in queryInventory and the branch in applyPurchaseStatus.
	 */
	public final boolean isInAppPurchase() {
		return purchaseType.equals(inAppType);
	}

	public final void initInterstitialAd() {
		interstitialAd = new InterstitialAd(getApplicationContext());
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ad1_card_click));
		loadInterstitialAd();
		// The listener is attached after loadAd has been requested.
		interstitialAd.setAdListener(new InterstitialAdListener6(this));
	}

	/**
	 * Both branches set the same purchased flag in SessionManager, AppDataManager and AdsManager;
	 * only isInAppPurchase decides which runs.
	 */
	public final void applyPurchaseStatus() {
		if (isInAppPurchase()) {
			applyInAppAccess();
		} else {
			applySubscriptionAccess();
		}
	}

	/**
	 * Clears the stored purchase data and the flag in SessionManager only. AppDataManager and
	 * AdsManager keep their values.
	 */
	public final void applyFreeUserState() {
		Log.e(TAG, "*************** User has not Purchase version *****************");

		SessionManager.getInstance().setPurchaseData("");
		SessionManager.getInstance().setPurchased(false);
	}

	/**
	 * Sets the flag in SessionManager and copies it into AppDataManager and AdsManager so all
	 * three agree.
	 */
	public final void applyInAppAccess() {
		SessionManager.getInstance().setPurchased(true);

		AppDataManager.getInstance().setPurchased(SessionManager.getInstance().isPurchased());

		AdsManager.getInstance().setPurchased(SessionManager.getInstance().isPurchased());
	}

	public final void applySubscriptionAccess() {
		SessionManager.getInstance().setPurchased(true);

		AppDataManager.getInstance().setPurchased(SessionManager.getInstance().isPurchased());

		AdsManager.getInstance().setPurchased(SessionManager.getInstance().isPurchased());
	}

	/**
	 * Purchased users go straight to editing. If an interstitial is loaded, it is shown and
	 * editing is not started here. If not, a new load is requested and editing starts immediately.
	 */
	public void showAdThenEdit() {
		if (SessionManager.getInstance().isPurchased()) {
			gotoEditCard();
		} else {
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				loadInterstitialAd();
				Log.e(TAG, "mInterstitialAd not loaded yet");
				gotoEditCard();
			}
		}
	}

	public final void gotoEditCard() {
		Log.i(TAG, "gotoEditCard");
		if (pagerAdapter != null && viewPager != null) {
			int position = viewPager.getCurrentItem();

			// Positions follow the order of the addFragment calls in setupPagerAdapter: 0 is
			// FEATURED, 1 is CATEGORIES (no action), and 2 is MY DESIGNS. Each cast assumes the
			// adapter's current fragment matches the selected tab.
			switch (position) {
			case 0: {
				SampleImageListFragment2 fragment = (SampleImageListFragment2) pagerAdapter
						.getCurrentFragment();
				if (fragment != null) {
					fragment.gotoEditScreen();
				}
				break;
			}
			case 1: {
				break;
			}
			case 2: {
				MyDesignFragment fragment = (MyDesignFragment) pagerAdapter.getCurrentFragment();
				if (fragment != null) {
					fragment.gotoEditScreen();
				}
				break;
			}
			}
		} else {
			Log.i(TAG, "adapter getting null.");
		}
	}

	/**
	 * adView, advertiseLayout and moreAppButton are used without null checks, so this must not run
	 * after releaseViews or releaseResources.
	 */
	public final void hideBannerAndAds() {
		adView.setVisibility(View.GONE);
		advertiseLayout.setVisibility(View.GONE);
		moreAppButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * The pending slide is removed before re-posting it 5000 ms later, so at most one is queued
	 * from here.
	 */
	public final void hideToolbarContent() {
		Log.e(TAG, "hideToolBardContent");

		if (toolbarTransition != null) {
			toolbarTransition.reverseTransition(500);
		}

		titleView.setVisibility(View.GONE);

		if (handler != null && advertiseTimerTask != null) {
			handler.removeCallbacks(advertiseTimerTask);
			handler.postDelayed(advertiseTimerTask, 5000);
		}
	}

	@Override
	public void onBackPressed() {
		if (!exitPending) {
			// The count is read before it is incremented, so the check uses the old value. For an
			// unrated user the first press (count 0) shows the rating dialog. The second press
			// (count 1) sets exitPending, shows the toast and posts BusinessCardDelayRunnable
			// after 2000 ms. The dialog appears again at counts 3, 6 and so on.
			int backCounter = SessionManager.getInstance().getBackPressCount();
			SessionManager.getInstance().setBackPressCount(backCounter + 1);

			if (backCounter % 3 == 0 && !SessionManager.getInstance().isRated()) {
				showRatingDialog();
			} else {
				exitPending = true;
				Toast.makeText(this, "press back again to exit app !", Toast.LENGTH_SHORT).show();

				new Handler().postDelayed(new BusinessCardDelayRunnable(this), 2000);
			}
		} else {
			// A press while exitPending is set finishes the activity and then ends the process
			// with System.exit(0).
			super.onBackPressed();
			System.exit(0);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		if (id == R.id.btnMoreApp) {
			AdsManager2.getInstance().openAdsActivity(this);
		} else if (id == R.id.btnSetting) {
			Intent intent = new Intent(NEWBusinessCardMainActivity.this, BaseFragmentActivity.class);
			// The fragment travels as an intent extra, so SettingFragment must be Serializable or
			// Parcelable for putExtra to accept it.
			intent.putExtra("EXTRA_FRAGMENT_SIGNUP", new SettingFragment());
			startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy()");

		// Billing is disposed and the pulse stopped before views are released. After that,
		// resources are cleared and the carousel callback removed.
		if (billingManager != null) {
			billingManager.dispose();
		}

		if (pulseAnimation != null) {
			pulseAnimation.stop();
			pulseAnimation = null;
		}

		releaseViews();
		releaseResources();
	}

	@Override
	public void onPause() {
		super.onPause();

		try {
			Log.i(TAG, "onPause Call.");

			if (SessionManager.getInstance().isPurchased()) {
				hideBannerAndAds();
			}

			// Removing the pending slide stops the carousel from advancing while paused; onResume
			// posts it again.
			if (handler != null && advertiseTimerTask != null) {
				handler.removeCallbacks(advertiseTimerTask);
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			Log.i(TAG, "onResume Call.");
			// Checking on every resume hides the ads once a purchase has been recorded elsewhere.
			if (SessionManager.getInstance().isPurchased()) {
				hideBannerAndAds();
			}

			if (!advertiseStopped) {
				if (handler != null && advertiseTimerTask != null) {
					handler.removeCallbacks(advertiseTimerTask);
					handler.postDelayed(advertiseTimerTask, 5000);
				}
			}

			// Only MyDesignFragment gets this extra onResume call, and only when it is the pager's
			// current fragment.
			if (pagerAdapter != null) {
				BaseFragment fragment = pagerAdapter.getCurrentFragment();

				if (fragment != null && fragment instanceof MyDesignFragment) {
					fragment.onResume();
				}
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	public final void setupPagerAdapter(MyViewPager pager) {
		// The order of these calls fixes the tab positions that gotoEditCard's switch relies on.
		pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
		pagerAdapter.addFragment(new SampleImageListFragment2(), "FEATURED");
		pagerAdapter.addFragment(new CategoryListFragment(), "CATEGORIES");
		pagerAdapter.addFragment(new MyDesignFragment(), "MY DESIGNS");
		pager.setAdapter(pagerAdapter);
	}

	public final void setupAdvertiseAdapter() {
		// Works on a copy of the AdsManager2 list. An empty list hides the carousel instead of
		// setting an adapter or starting the timer.
		ArrayList list = new ArrayList<>(AdsManager2.getInstance().getAdvertises());
		if (list.size() > 0) {
			CardListAdapter adapter = new CardListAdapter(this, list, new ImageLoader(this));
			advertisePager.setAdapter(adapter);
			Log.i(TAG, "Total count : " + advertisePager.getChildCount());

			initAdvertiseTimer();

			if (advertiseIndicator != null) {
				advertiseIndicator.setViewPager(advertisePager);
				advertiseIndicator.setStrokeColor(ContextCompat.getColor(this, R.color.color_app_divider));
				advertiseIndicator.setFillColor(ContextCompat.getColor(this, R.color.colorAccent));
			}
		} else {
			hideAdvertisePager();
		}
	}

	/**
	 * If a task already exists it returns early, so repeated calls never create a second runnable.
	 * For purchased users it hides the ads instead of scheduling anything.
	 */
	public final void initAdvertiseTimer() {
		try {
			if (!SessionManager.getInstance().isPurchased()) {
				if (handler != null && advertiseTimerTask != null) {
					Log.e(TAG, "return initAdvertiseTimer");
					return;
				}

				advertiseTimerTask = new AutoSlideRunnable(this);

				if (advertiseTimerStarted == 0) {
					handler.postDelayed(advertiseTimerTask, 5000);
					advertiseTimerStarted = 1;
				}
			} else {
				hideBannerAndAds();
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	public final void hideAdvertisePager() {
		if (advertiseLayout != null) {
			advertiseLayout.setVisibility(View.GONE);
		}
	}

	public final void loadBannerAd() {
		adHelper.loadBannerAdd(adView);
	}

	/**
	 * Skips the request while a load is in progress, so callers can call it repeatedly without
	 * stacking loads.
	 */
	public final void loadInterstitialAd() {
		if (interstitialAd != null && !interstitialAd.isLoading()) {
			interstitialAd.loadAd(adHelper.initAdRequest());
		}
	}

	public final void showSnackbar(String msg) {
		try {
			// The snackbar is anchored on settingButton. It is skipped once the button is released
			// or ActivityUtils reports the activity as not alive.
			if (settingButton != null && ActivityUtils.isActivityAlive(this)) {
				Snackbar.make(settingButton, msg, Snackbar.LENGTH_LONG).show();
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	public final void queryInAppPurchases(ArrayList<String> list) {
		billingManager.queryInventoryAsync("inapp", list, new PurchaseSkuListener(this));
	}

	/**
	 * Builds the SKU list: the ad-free id for in-app, or getProductId(1) to (3) for subscriptions.
	 * It queries only when billingManager exists and its connection state reads 0; otherwise it
	 * just logs.
	 */
	public final void queryInventory() {
		Log.e(TAG, "Setup successful. Querying inventory.");
		try {
			ArrayList<String> skuList = new ArrayList<>();

			if (isInAppPurchase()) {
				skuList.add(adFreePurchaseId);
			} else {
				skuList.add(getProductId(1));
				skuList.add(getProductId(2));
				skuList.add(getProductId(3));
			}

			if (billingManager != null
					&& billingManager.getConnectionState() == 0) {
				if (isInAppPurchase()) {
					queryInAppPurchases(skuList);
				} else {
					querySubscriptions(skuList);
				}
			} else {
				Log.e(TAG,
						"initInAppPayment(): Either mBillingManager is null or billing client not setted up");
			}
		} catch (IllegalThreadStateException e) {
			try {
				Crashlytics.log(
						android.util.Log.ERROR,
						appName,
						"Error querying inventory. Another async operation in progress.");
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
	}

	public final void querySubscriptions(ArrayList<String> list) {
		billingManager.queryInventoryAsync("subs", list, new SubsSkuListener(this));
	}

	/**
	 * Index 1, 2 and 3 return the monthly, six-monthly and twelve-monthly ids; any other index
	 * returns "".
	 */
	public final String getProductId(int index) {
		switch (index) {
		case 1:
			return monthlyPurchaseId;
		case 2:
			return sixMonthlyPurchaseId;
		case 3:
			return twelveMonthlyPurchaseId;
		}
		return "";
	}

	public final void releaseViews() {
		// Adapters are detached before the pager references are dropped. ratingDialog is dismissed
		// but its reference is kept.
		if (advertisePager != null) {
			advertisePager.setAdapter(null);
			advertisePager = null;
		}

		if (viewPager != null) {
			viewPager.removeAllViews();
			viewPager.setAdapter(null);
			viewPager = null;
		}

		if (pagerAdapter != null) {
			pagerAdapter = null;
		}

		if (advertiseIndicator != null) {
			advertiseIndicator = null;
		}

		if (moreAppButton != null) {
			moreAppButton = null;
		}

		if (settingButton != null) {
			settingButton.setOnClickListener(null);
			settingButton = null;
		}

		if (buttonsLayout != null) {
			buttonsLayout.removeAllViews();
			buttonsLayout = null;
		}

		if (advertiseLayout != null) {
			advertiseLayout.removeAllViews();
			advertiseLayout = null;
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

		if (rootView != null) {
			rootView.removeAllViews();
			rootView = null;
		}

		if (ratingDialog != null) {
			ratingDialog.dismiss();
		}
	}

	public final void releaseResources() {
		if (gson != null) {
			gson = null;
		}

		if (adHelper != null) {
			adHelper = null;
		}

		if (adView != null) {
			adView.destroy();
			adView = null;
		}

		if (interstitialAd != null) {
			interstitialAd = null;
		}

		if (advertiseStopped) {
			advertiseStopped = false;
		}

		if (purchaseStep != 0) {
			purchaseStep = 0;
		}

		// Removes any pending slide so it cannot run after destroy; advertiseTimerTask itself is
		// not cleared.
		if (handler != null) {
			if (advertiseTimerTask != null) {
				handler.removeCallbacks(advertiseTimerTask);
			}
		}

		if (advertiseTimerStarted != 0) {
			advertiseTimerStarted = 0;
		}
	}

	/**
	 * Stores the Purchase as JSON in SessionManager, then applies in-app or subscription access.
	 * gson is cleared by releaseResources, so this must not run after onDestroy.
	 */
	public final void handlePurchase(Purchase purchase, boolean isInApp) {
		Log.i(TAG, purchase.getSku() + " Purchase successful.");
		Log.i(TAG, "Original JSON:" + purchase.getOriginalJson());
		Log.e(TAG, "*************** User Purchase successful  *****************");

		final String purchaseJson = gson.toJson(purchase);

		SessionManager.getInstance().setPurchaseData(purchaseJson);

		if (isInApp) {
			applyInAppAccess();
		} else {
			applySubscriptionAccess();
		}
	}

	/**
	 * Keeps fragments and titles in parallel lists indexed by tab position, and remembers the
	 * fragment the pager last made primary.
	 */
	class FragmentAdapter extends FragmentStatePagerAdapter {
		public final ArrayList<BaseFragment> fragments = new ArrayList<>();
		public final ArrayList<String> titles = new ArrayList<>();
		public BaseFragment currentFragment;

		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			// currentFragment is null until the pager first calls this. After that it is replaced
			// only when the primary object changes.
			if (getCurrentFragment() != object) {
				currentFragment = ((BaseFragment) object);
			}

			super.setPrimaryItem(container, position, object);
		}

		@Override
		public BaseFragment getItem(int position) {
			// Returns the instances added through addFragment rather than creating new ones.
			return fragments.get(position);
		}

		public BaseFragment getCurrentFragment() {
			return currentFragment;
		}

		public void addFragment(BaseFragment fragment, String title) {
			fragments.add(fragment);
			titles.add(title);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}

	public final void showRatingDialog() {
		Log.e(TAG, "Show Rating Dialog");
		try {
			// A one-element array, so the cancel, change and dismiss listeners share and update
			// the same rating value.
			final float[] userRating = {0};

			ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
			builder.setIcon(ContextCompat.getDrawable(this, R.drawable.app_logo_with_shadow));
			builder.setThreshold(4.0F);

			builder.setTitle("How was your experience with us?");
			builder.setTitleTextColor(R.color.black);
			builder.setPositiveButtonText("Not Now");
			builder.setNegativeButtonText("Never");
			builder.setPositiveButtonTextColor(R.color.colorPrimary);
			builder.setNegativeButtonTextColor(R.color.grey_500);
			builder.setFeedbackTextColor(R.color.black);
			builder.setFormTitle("Submit Feedback");
			builder.setFormHint("Tell us where we can improve");
			builder.setFormSubmitText("Submit");
			builder.setFormCancelText("Cancel");
			builder.setRatingBarColor(R.color.colorPrimary);
			builder.setPlayStoreUrl("http://play.google.com/store/apps/details?id=" + this.getPackageName());

			builder.setRatingListener(new RatingSubmitListener(this));
			builder.setRatingCancelListener(new RatingFeedbackCallback(this, userRating));
			builder.setRatingChangeListener(new RatingChangeListener2(this, userRating));
			builder.setDismissListener(new RatingDismissListener(this, userRating));

			ratingDialog = builder.build();
			ratingDialog.show();
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}
}
