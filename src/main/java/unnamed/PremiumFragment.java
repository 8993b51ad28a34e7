/*
 * Shows the premium purchase screen: a three-column grid of feature images, plus either one buy
 * row for a single in-app product or three subscription period cards with a continue button.
 * Comparing two string resources picks which of the two appears. The lifecycle order matters:
 * onCreate reads the product ids and type strings, onCreateView binds views, onViewCreated wires
 * clicks, picks the layout and restores any saved selection, and onResume connects billing.
 * SessionManager is the shared state, holding the premium flag, the last purchase as Gson JSON,
 * cached price JSON and the ad-free price, and most screen updates read from it. SUBSCRIPTION_TYPE
 * picks the highlighted period card, its sku and the subscription button label, while
 * BillingManager runs queries, purchases and consumption.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bg.covermaker.R;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import androidx.core.content.ContextCompat;

/**
 * Every click on this screen comes to onClick, which dispatches on view id, so each view
 * registered in onViewCreated needs a matching case there to have any effect.
 */
public class PremiumFragment extends BaseFragment2 implements View.OnClickListener {
    public static String logTag = "PurchaseAppFragmentRedesign";
    public LinearLayout btnInAppPurchase, btnPurchase;
    public RecyclerView listAllPremium;
    public ImageView btnClose;
    public Button btnConsume;
    public Button btnSubsPurchase;
    public TextView btnPurchaseText;
    public LinearLayout laySubscriptionDescription;

    public TextView txtProAppName, txtProDescription, txtOneMonthDescription, txtSixMonthDescription, txtTwelveMonthDescription;
    public TextView txtOneMonthPrice, txtPerMonthLabel, txtOneMonthLabel, txtOneMonthCurrency;
    public TextView txtPerSixMonthLabel, txtSixMonthLabel, txtSixMonthFullPrice, txtSixMonthPrice, txtSixMonthCurrency;
    public TextView txtPerTwelveMonthLabel, txtTwelveMonthLabel, txtTwelveMonthFullPrice, txtTwelveMonthPrice, txtTwelveMonthCurrency;

    public LinearLayout layPurchase, layOneMonths, laySixMonths, layTwelveMonths;
    public TextView keywordSixMonths, keywordTwelveMonths;

    public DecimalFormat decimalFormat;
    public Gson gson;

    /**
     * Asset paths for the feature grid. The adapter keeps this same list object, so clearing it
     * here also empties the adapter's data.
     */
    public ArrayList<String> premiumCardList = new ArrayList<>();
    public PremiumCardAdapter premiumAdapter;
    public BillingManager mBillingManager;
    public RelativeLayout viewSubs;
    /**
     * Selected period: 1 is monthly, 2 six-month and 3 twelve-month, mapped to product ids by
     * getSkuForPeriod. It starts at 2, so the six-month card is highlighted until a click or a
     * saved purchase changes it.
     */
    public int SUBSCRIPTION_TYPE = 2;
    public String appNAME = "CardMaker";
    /**
     * Set by updateInAppButton when the consume button is shown; the consume click does nothing
     * useful unless this is non-null.
     */
    public Purchase purchaseToConsume = null;
    /**
     * Product ids are read from string resources in onCreate and stay empty until then, so sku
     * comparisons made earlier would only match empty strings.
     */
    public String PURCHASE_ID_AD_FREE="", MONTHLY_PURCHASE_ID="",SIX_MONTHLY_PURCHASE_ID="",TWELVE_MONTHLY_PURCHASE_ID="";
    /**
     * isInAppPurchaseType compares PURCHASE_TYPE with PURCHASE_TYPE_INAPP to choose between the
     * one-off and subscription layouts.
     */
    public String PURCHASE_TYPE="",PURCHASE_TYPE_INAPP="",PURCHASE_TYPE_SUB="";

    public String COME_FROM="";

    public boolean isPurchaseButtonClick = false;

    public TextView tempButton;

    /**
     * Drops the non-view fields. Each step checks for null first, so the method can run from both
     * onDestroy and onDetach without failing on the second call. The feature list is cleared
     * before it is dropped, which also empties the adapter's data because both hold the same list.
     */
    public final void releaseFields() {
        if (gson != null) {
            gson = null;
        }

        if (decimalFormat != null) {
            decimalFormat = null;
        }

        if (purchaseToConsume != null) {
            purchaseToConsume = null;
        }


        if (appNAME != null) {
            appNAME = null;
        }


        if (premiumCardList != null) {
            premiumCardList.clear();
            premiumCardList = null;
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle=this.getArguments();

        // Arguments are optional; without them COME_FROM keeps its empty default.
        if(bundle!=null){
            COME_FROM=bundle.getString("come_from");
        }

        // This single Gson instance both writes the purchase JSON in onPurchaseResult and reads it
        // back in getPurchasedSku, updateSubscriptionButton and updatePrices.
        gson = new Gson();
        decimalFormat = new DecimalFormat();
        // Prices show at most two decimals: for example 4.998333 formats as 5 and 2.5 stays 2.5.
        decimalFormat.setMaximumFractionDigits(2);
        setToolbarTitle(R.string.drawer_premium);

        appNAME = getString(R.string.app_name);
        // These ids must be loaded here, before onViewCreated, because setDefaultSelection and
        // queryInventory compare against them or send them to billing.
        PURCHASE_ID_AD_FREE = getString(R.string.PURCHASE_ID_AD_FREE);

        MONTHLY_PURCHASE_ID = getString(R.string.MONTHLY_PURCHASE_ID);
        SIX_MONTHLY_PURCHASE_ID = getString(R.string.SIX_MONTHLY_PURCHASE_ID);
        TWELVE_MONTHLY_PURCHASE_ID = getString(R.string.TWELVE_MONTHLY_PURCHASE_ID);
        PURCHASE_TYPE = getString(R.string.PURCHASE_TYPE);
        PURCHASE_TYPE_INAPP = getString(R.string.INAPP);
        PURCHASE_TYPE_SUB = getString(R.string.SUBS);


    }

    /**
     * Returns the sku of the saved purchase, or an empty string when the user is not premium or
     * the saved JSON yields no sku. In the second case it also calls connectBilling, so merely
     * reading the sku can create or refresh the billing manager as a side effect.
     */
    public final String getPurchasedSku() {
        if (SessionManager.getInstance().isPremiumUser()) {
            Purchase purchase = gson.fromJson(SessionManager.getInstance().getPurchaseJson(), Purchase.class);
            if (purchase != null && purchase.getSku() != null && !purchase.getSku().isEmpty()) {
                return purchase.getSku();
            }
            connectBilling();
        }
        return "";
    }

    /**
     * Gives the product id of the selected period card. Any SUBSCRIPTION_TYPE outside 1 to 3 gives
     * an empty string.
     */
    public final String getCurrentSubscriptionSku() {
        switch (SUBSCRIPTION_TYPE) {
            case 1: {
                return getSkuForPeriod(SUBSCRIPTION_TYPE);
            }

            case 2: {
                return getSkuForPeriod(SUBSCRIPTION_TYPE);
            }

            case 3: {
                return getSkuForPeriod(SUBSCRIPTION_TYPE);

            }

            default: {
                return "";
            }
        }
    }

    /**
     * Only binds views here; listeners and visibility are set in onViewCreated once every field is
     * assigned. Each cast must match the view type in the layout, or a ClassCastException is
     * thrown while the view is being created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_premium_redesign, container, false);
        keywordSixMonths = (TextView) rootView.findViewById(R.id.keywordSixMonths);
        keywordTwelveMonths = (TextView) rootView.findViewById(R.id.keywordTwelveMonths);
        layPurchase = (LinearLayout) rootView.findViewById(R.id.layPurchase);
        layOneMonths = (LinearLayout) rootView.findViewById(R.id.layOneMonths);
        txtOneMonthPrice = (TextView) rootView.findViewById(R.id.txtOneMonthPrice);
        txtPerMonthLabel = (TextView) rootView.findViewById(R.id.txtPerMonthLabel);
        txtOneMonthLabel = (TextView) rootView.findViewById(R.id.txtOneMonthLabel);
        txtOneMonthLabel = (TextView) rootView.findViewById(R.id.txtOneMonthLabel);
        txtOneMonthCurrency = (TextView) rootView.findViewById(R.id.txtOneMonthCurrency);
        laySixMonths = (LinearLayout) rootView.findViewById(R.id.laySixMonths);
        txtSixMonthFullPrice = (TextView) rootView.findViewById(R.id.txtSixMonthFullPrice);
        txtSixMonthPrice = (TextView) rootView.findViewById(R.id.txtSixMonthPrice);
        txtPerSixMonthLabel = (TextView) rootView.findViewById(R.id.txtPerSixMonthLabel);
        txtSixMonthLabel = (TextView) rootView.findViewById(R.id.txtSixMonthLabel);
        txtSixMonthCurrency = (TextView) rootView.findViewById(R.id.txtSixMonthCurrency);

        layTwelveMonths = (LinearLayout) rootView.findViewById(R.id.layTwelveMonths);
        txtTwelveMonthFullPrice = (TextView) rootView.findViewById(R.id.txtTwelveMonthFullPrice);
        txtTwelveMonthPrice = (TextView) rootView.findViewById(R.id.txtTwelveMonthPrice);
        txtPerTwelveMonthLabel = (TextView) rootView.findViewById(R.id.txtPerTwelveMonthLabel);
        txtTwelveMonthLabel = (TextView) rootView.findViewById(R.id.txtTwelveMonthLabel);
        txtTwelveMonthCurrency = (TextView) rootView.findViewById(R.id.txtTwelveMonthCurrency);


        laySubscriptionDescription = (LinearLayout) rootView.findViewById(R.id.laySubscriptionDescription);
        txtProAppName = (TextView) rootView.findViewById(R.id.txtProAppName);
        txtProDescription = (TextView) rootView.findViewById(R.id.txtProDescription);
        txtOneMonthDescription = (TextView) rootView.findViewById(R.id.txtOneMonthDescription);
        txtSixMonthDescription = (TextView) rootView.findViewById(R.id.txtSixMonthDescription);
        txtTwelveMonthDescription = (TextView) rootView.findViewById(R.id.txtTwelveMonthDescription);


        // The in-app row is bound from layButton. It gets this fragment as listener, but onClick
        // has no case for that id, so only the separate btnPurchase row starts an in-app purchase.
        btnInAppPurchase = (LinearLayout) rootView.findViewById(R.id.layButton);
        btnPurchase = (LinearLayout) rootView.findViewById(R.id.btnPurchase);
        btnConsume = (Button) rootView.findViewById(R.id.btnConsume);
        btnSubsPurchase = (Button) rootView.findViewById(R.id.btnSubsPurchase);
        viewSubs = (RelativeLayout) rootView.findViewById(R.id.viewSubs);
        btnPurchaseText = (TextView) rootView.findViewById(R.id.btnPurchaseText);
        listAllPremium = (RecyclerView) rootView.findViewById(R.id.listAllPremium);
        btnClose = (ImageView) rootView.findViewById(R.id.btnClose);
        tempButton = (TextView) rootView.findViewById(R.id.tempButton);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // setupPremiumList appends to premiumCardList, so the list must be empty when this runs or
        // cards appear twice; releaseViews clears it when the view is destroyed.
        setupPremiumList();
        btnClose.setOnClickListener(this);
        layOneMonths.setOnClickListener(this);
        laySixMonths.setOnClickListener(this);
        layTwelveMonths.setOnClickListener(this);
        btnPurchase.setOnClickListener(this);


        // One-off product mode: only the buy row shows, labelled with the ad-free price cached in
        // SessionManager.
        if (isInAppPurchaseType()) {
            btnInAppPurchase.setVisibility(View.VISIBLE);
            btnConsume.setVisibility(View.GONE);
            btnSubsPurchase.setVisibility(View.GONE);
            viewSubs.setVisibility(View.GONE);
            laySubscriptionDescription.setVisibility(View.GONE);
            setBuyButtonText();
        } else {
            btnSubsPurchase.setVisibility(View.VISIBLE);
            viewSubs.setVisibility(View.VISIBLE);
            updatePeriodSelection();
            btnInAppPurchase.setVisibility(View.GONE);
            btnConsume.setVisibility(View.GONE);
            laySubscriptionDescription.setVisibility(View.VISIBLE);
            updatePrices();
        }

        btnInAppPurchase.setOnClickListener(this);
        btnConsume.setOnClickListener(this);
        btnSubsPurchase.setOnClickListener(this);
        tempButton.setOnClickListener(this);


        // Runs last so the saved purchase can override the visibility and period chosen above.
        // Through getPurchasedSku it may also start billing setup before onResume does.
        setDefaultSelection();

    }

    /**
     * Six asset paths in a three-column grid, which gives two full rows. The loader is given the
     * application context, not the activity.
     */
    public final void setupPremiumList() {
        premiumCardList.add("premium_card/img_remove_ads.png");
        premiumCardList.add("premium_card/img_premium_templates.png");
        premiumCardList.add("premium_card/img_unlimited_graphics.png");
        premiumCardList.add("premium_card/img_unlimited_fonts.png");
        premiumCardList.add("premium_card/img_shape_crop.png");
        premiumCardList.add("premium_card/img_remove_watermark.png");

        premiumAdapter = new PremiumCardAdapter(new ImageLoader(baseActivity.getApplicationContext()), premiumCardList);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(baseActivity, 3);
        listAllPremium.setLayoutManager(layoutManager);
        listAllPremium.setAdapter(premiumAdapter);
    }

    /**
     * True only when the configured type equals the in-app type string; any other value, including
     * the subscription string, selects subscription mode.
     */
    public final boolean isInAppPurchaseType() {
        if (PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP))
            return true;
        return false;
    }

    /**
     * Shows a progress bar that does not hide on its own, then builds a new BillingManager from
     * the key resource and a BillingEventListener bound to this fragment. Each call replaces
     * mBillingManager. Several click paths call this whenever the manager is missing or its state
     * is not 0.
     */
    public final void setupBillingManager() {
        showProgressBarWithoutHide();
        String base64EncodedPublicKey = getString(R.string.PaymentKey);

        mBillingManager = new BillingManager(baseActivity, base64EncodedPublicKey, new BillingEventListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        hideToolbar();
        // Billing is checked on every resume through connectBilling.
        connectBilling();
    }

    public final void connectBilling() {
        // A manager whose connection state is 0 only has its purchases refreshed; a null manager
        // or any other state leads to a fresh setupBillingManager.
        if (mBillingManager != null && mBillingManager.getConnectionState() == 0) {
            mBillingManager.refreshPurchases();
        } else {
            setupBillingManager();
        }
    }

    public final void setBuyButtonText() {
        // btn_buy is a format string, and the cached ad-free price fills its placeholder.
        btnPurchaseText.setText(String.format(getString(R.string.btn_buy), SessionManager.getInstance().getAdFreePrice()));
    }


    /**
     * Restores the screen from the saved purchase. The ad-free id updates the in-app buttons, and
     * a period sku selects that period; for example, a saved six-month sku sets SUBSCRIPTION_TYPE
     * to 2 and re-highlights. An empty sku resets to the not-purchased state. A sku matching none
     * of the four ids changes nothing.
     */
    public final void setDefaultSelection() {
        Log.i(logTag, "setDefaultSelectionIfPurchase: ");
        String sku = getPurchasedSku();
        if (!sku.isEmpty()) {
            if (PURCHASE_ID_AD_FREE.equals(sku)) {
                // No purchase object is passed, so the consume button stays hidden on this path.
                updateInAppButton(null);
            } else if (getSkuForPeriod(1).equals(sku)) {
                SUBSCRIPTION_TYPE = 1;
                updatePeriodSelection();
            } else if (getSkuForPeriod(2).equals(sku)) {
                SUBSCRIPTION_TYPE = 2;
                updatePeriodSelection();
            } else if (getSkuForPeriod(3).equals(sku)) {
                SUBSCRIPTION_TYPE = 3;
                updatePeriodSelection();
            }
        } else{
            showNotPurchasedState();

        }
    }



    /**
     * The consume button appears only when SHOW_CONSUME_BUTTON is set, the buy row is already
     * gone, the type is in-app and a purchase is given. That purchase is kept in purchaseToConsume
     * for the consume click, and every other combination hides the button.
     */
    public final void updateInAppButton(Purchase purchase) {
        Log.e(logTag, "updateInAppPurchaseButton: ");
        if (AppConstants.SHOW_CONSUME_BUTTON) { //Show/Hide Consume Button
            if (btnInAppPurchase.getVisibility() == View.GONE && isInAppPurchaseType()) {
                if (purchase != null) {
                    btnConsume.setText(getString(R.string.btnConsume));
                    btnConsume.setVisibility(View.VISIBLE);
                    purchaseToConsume = purchase;
                } else {
                    btnConsume.setVisibility(View.GONE);
                }
            } else {
                btnConsume.setVisibility(View.GONE);
            }
        } else {
            btnConsume.setVisibility(View.GONE);
        }

        // Boolean.parseBoolean gives true only for the text true in any letter case, so any other
        // resource value leaves the subscription views as they were.
        if (Boolean.parseBoolean(getString(R.string.IS_PAYMENT_UPGRADED))) {
            viewSubs.setVisibility(View.GONE);
            btnSubsPurchase.setVisibility(View.GONE);
        }
    }


    /**
     * Highlights one period card in blue. resetPriceStyles first paints all three black with gray
     * borders; without that call the previously chosen card would stay blue too. A type outside 1
     * to 3 leaves every card plain. The button label is refreshed last because it depends on the
     * selected sku.
     */
    public final void updatePeriodSelection() {
        resetPriceStyles();

        switch (SUBSCRIPTION_TYPE) {
            case 1: {
                // Only the six-month and twelve-month cards have keyword badges, so the monthly
                // choice hides both.
                keywordSixMonths.setVisibility(View.GONE);
                keywordTwelveMonths.setVisibility(View.GONE);

                txtOneMonthLabel.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));
                txtPerMonthLabel.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));
                txtOneMonthPrice.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));
                txtOneMonthCurrency.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));

                layOneMonths.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.border_rect_blue));
                break;
            }

            case 2: {
                keywordSixMonths.setVisibility(View.VISIBLE);
                keywordTwelveMonths.setVisibility(View.GONE);

                txtSixMonthLabel.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));
                txtPerSixMonthLabel.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));
                txtSixMonthPrice.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));
                txtSixMonthFullPrice.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));
                txtSixMonthCurrency.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));

                laySixMonths.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.border_rect_blue));
                break;
            }

            case 3: {
                keywordSixMonths.setVisibility(View.GONE);
                keywordTwelveMonths.setVisibility(View.VISIBLE);

                txtTwelveMonthLabel.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));
                txtPerTwelveMonthLabel.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));
                txtTwelveMonthPrice.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));
                txtTwelveMonthFullPrice.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));
                txtTwelveMonthCurrency.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_blue));

                layTwelveMonths.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.border_rect_blue));
                break;
            }
        }

        updateSubscriptionButton();
    }

    /**
     * Each full-price text on the longer periods ends in the divider colour, because its second
     * setTextColor overrides the black set just before it.
     */
    public final void resetPriceStyles() {
        keywordSixMonths.setVisibility(View.GONE);
        keywordTwelveMonths.setVisibility(View.GONE);

        txtOneMonthLabel.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        txtPerMonthLabel.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        txtOneMonthPrice.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        txtOneMonthCurrency.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));

        layOneMonths.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.border_rect_gray));

        txtSixMonthLabel.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        txtPerSixMonthLabel.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        txtSixMonthPrice.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        txtSixMonthFullPrice.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        txtSixMonthCurrency.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        txtSixMonthFullPrice.setTextColor(ContextCompat.getColor(baseActivity, R.color.divider));

        laySixMonths.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.border_rect_gray));

        txtTwelveMonthLabel.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        txtPerTwelveMonthLabel.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        txtTwelveMonthPrice.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        txtTwelveMonthFullPrice.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        txtTwelveMonthCurrency.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        txtTwelveMonthFullPrice.setTextColor(ContextCompat.getColor(baseActivity, R.color.divider));

        layTwelveMonths.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.border_rect_gray));
    }

    /**
     * Marks the user premium in the way that fits the mode. In-app mode goes through
     * onSubscriptionPurchased with no purchase, so the buy row hides and the consume button stays
     * hidden. Subscription mode goes through applyPremiumState.
     */
    public final void restorePurchaseState() {
        if (isInAppPurchaseType()) {
            onSubscriptionPurchased(null);
        } else {
            applyPremiumState();
        }
    }

    /**
     * Clears the saved purchase JSON and premium flag first, so later getPurchasedSku calls return
     * empty and updatePeriodSelection labels the button for a new purchase.
     */
    public final void showNotPurchasedState(){
        Log.e(logTag, "*************** User has not Purchase version *****************");
        SessionManager.getInstance().setPurchaseJson("");
        SessionManager.getInstance().setPremiumUser(false);
        if (isInAppPurchaseType()) {
            btnInAppPurchase.setVisibility(View.VISIBLE);
            btnConsume.setVisibility(View.GONE);
            btnSubsPurchase.setVisibility(View.GONE);
            viewSubs.setVisibility(View.GONE);
        } else {
            updatePeriodSelection();
            btnSubsPurchase.setVisibility(View.VISIBLE);
            viewSubs.setVisibility(View.VISIBLE);
            btnInAppPurchase.setVisibility(View.GONE);
            btnConsume.setVisibility(View.GONE);
        }
    }


    /**
     * Asks BillingManager for details of in-app products, with results going to an
     * InAppQueryListener that holds this fragment. The manager must be non-null; queryInventory
     * checks this before calling.
     */
    public final void queryInAppSkus(ArrayList<String> skuList) {
        mBillingManager.queryInventoryAsync("inapp", skuList,
                new InAppQueryListener(this));
    }

    /**
     * The label depends on whether the selected period is the one owned. The same sku with
     * auto-renew gives the manage label; the same sku without auto-renew gives resubscribe;
     * another sku or no premium gives continue. For example, owning the monthly sku with
     * auto-renew while card 2 is selected shows continue. onClick compares this label text to
     * choose its action, so the two must stay in step.
     */
    public final void updateSubscriptionButton() {
        String currentSub = getCurrentSubscriptionSku();
        if (SessionManager.getInstance().isPremiumUser()) {
            Purchase purchase = gson.fromJson(SessionManager.getInstance().getPurchaseJson(), Purchase.class);
            if (purchase != null) {
                String purchaseSku = purchase.getSku();
                if (purchaseSku != null && !purchaseSku.isEmpty() && currentSub.equals(purchaseSku)) {
                    if (purchase.isAutoRenewing()) {
                        btnSubsPurchase.setText(getString(R.string.btnManageSubscriptions));
                    } else {
                        btnSubsPurchase.setText(getString(R.string.btnResubscribe));
                    }
                } else {
                    btnSubsPurchase.setText(getString(R.string.btnContinue));
                }

            } else {
                // A premium flag without a readable purchase leaves the button label unchanged.
                Log.e(logTag, "USER HAS PURCHASE PRO but Purchase Detail NOT FOUND!");
            }
        } else {
            btnSubsPurchase.setText(getString(R.string.btnContinue));
        }


        // When the upgraded flag is true, the in-app buttons are hidden whatever the mode.
        if (Boolean.parseBoolean(getString(R.string.IS_PAYMENT_UPGRADED))) {
            btnInAppPurchase.setVisibility(View.GONE);
            btnConsume.setVisibility(View.GONE);
        }

    }

    /**
     * Same as queryInAppSkus but for the subs type, with results going to a
     * SubscriptionQueryListener holding this fragment.
     */
    public final void querySubscriptionSkus(ArrayList<String> skuList) {
        mBillingManager.queryInventoryAsync("subs", skuList,
                new SubscriptionQueryListener(this));
    }

    /**
     * Sets the premium flag before refreshing the period cards, so updateSubscriptionButton sees
     * the user as premium. AppDataManager and AdsManager then receive the flag as read back from
     * SessionManager.
     */
    public final void applyPremiumState() {
        SessionManager.getInstance().setPremiumUser(true);
        updatePeriodSelection();
        AppDataManager.getInstance().setIsFree(SessionManager.getInstance().isPremiumUser());
        AdsManager.getInstance().setEnabled(SessionManager.getInstance().isPremiumUser());
    }

    /**
     * Stops with an error dialog when the manager reports subscriptions unsupported. With an
     * existing purchased sku, the call becomes an update from that sku to the chosen one;
     * otherwise a plain subscription purchase starts. Callers check that the manager exists and is
     * in state 0 first.
     */
    public final void launchSubscriptionPurchase(String sku) {
        //Start purchase flow to client.
        if (!mBillingManager.isSubscriptionSupported()) {
            complain("Subscriptions not supported on your device yet. Sorry!");
            return;
        }
        Log.i(logTag, "Launching purchase flow for Ad free version.");
        try {
            String currentSub = getPurchasedSku();
            if (!currentSub.isEmpty()) {
                mBillingManager.launchSubscriptionUpdate(sku, currentSub, 1, "subs");
            } else {
                mBillingManager.launchPurchaseFlow(sku, "subs");
            }
        } catch (Throwable th) {
            try {
                if (Crashlytics.getInstance() != null) {
                    Crashlytics.logException((th));
                    Crashlytics.log(Log.ERROR, appNAME + ": purchaseSubscription", "Error querying inventory. Another async operation in progress.");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            complain("Error launching purchase flow. Another async operation in progress.");
        }
    }

    /**
     * Buys the ad-free product with the inapp type; failures are handled the same way as in
     * launchSubscriptionPurchase.
     */
    public final void launchInAppPurchase() {
        //Start purchase flow to client.
        Log.i(logTag, "Launching purchase flow for Ad free version.");
        try {
            mBillingManager.launchPurchaseFlow(PURCHASE_ID_AD_FREE, "inapp");
        } catch (Throwable th) {
            try {
                if (Crashlytics.getInstance() != null) {
                    Crashlytics.logException((th));
                    Crashlytics.log(Log.ERROR, appNAME + ": purchaseSubscription", "Error querying inventory. Another async operation in progress.");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            complain("Error launching purchase flow. Another async operation in progress.");
        }
    }

    /**
     * Builds the sku list for the current mode: the single ad-free id, or the three period ids in
     * the order monthly, six-month, twelve-month. The query runs only when the manager exists and
     * its state is 0; otherwise the request is only logged, and nothing here retries it.
     */
    public final void queryInventory() {
        Log.e(logTag, "Setup successful. Querying inventory.");
        try {

            ArrayList<String> SkuList = new ArrayList<>();
            if (isInAppPurchaseType()) {
                SkuList.add(PURCHASE_ID_AD_FREE);
            } else {
                SkuList.add(getSkuForPeriod(1));
                SkuList.add(getSkuForPeriod(2));
                SkuList.add(getSkuForPeriod(3));
            }

            if (mBillingManager != null && mBillingManager.getConnectionState() == 0) {
                if (isInAppPurchaseType()) {
                    queryInAppSkus(SkuList);
                } else {
                    querySubscriptionSkus(SkuList);
                }

            } else {
                Log.e(logTag, "initInAppPayment(): Either mBillingManager is null or billing client not setted up");
            }


        } catch (IllegalThreadStateException ex) {
            try {
                Crashlytics.log(Log.ERROR, appNAME, "Error querying inventory. Another async operation in progress.");
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Sets premium and hides the buy row before calling updateInAppButton. The order matters
     * because the consume button is shown only once the buy row is already gone.
     */
    public final void onSubscriptionPurchased(Purchase purchase) {
        SessionManager.getInstance().setPremiumUser(true);
        btnInAppPurchase.setVisibility(View.GONE);
        updateInAppButton(purchase);
        AppDataManager.getInstance().setIsFree(SessionManager.getInstance().isPremiumUser());
        AdsManager.getInstance().setEnabled(SessionManager.getInstance().isPremiumUser());
    }

    /**
     * The purchase must be non-null, since its sku is read on the first line. The JSON is saved
     * before any view updates so that getPurchasedSku and updateSubscriptionButton read the new
     * purchase. isSubscribed true goes through onSubscriptionPurchased with this purchase, and
     * false goes through applyPremiumState.
     */
    public final void onPurchaseResult(Purchase purchase, boolean isSubscribed) {
        Log.e(logTag, purchase.getSku() + " Purchase successful.");
        Log.e(logTag, "Original JSON:" + purchase.getOriginalJson());

        Log.e(logTag, "*************** User Purchase successful  *****************");
        SessionManager.getInstance().setPurchaseJson(gson.toJson(purchase));
        if (isSubscribed) {
            onSubscriptionPurchased(purchase);
        } else {
            applyPremiumState();
        }
    }


    /**
     * Shows an error dialog with the message only while the activity is alive. Any failure is
     * printed and swallowed, so callers never receive an exception from here.
     */
    public void complain(String message) {
        try {
            Log.e(logTag, "Showing alert dialog: " + message);
            ConfirmDialogFragment2 dialogFragment2 = ConfirmDialogFragment2.newInstance("Error", message, "OK", "");
            if (ActivityUtils.isActivityAlive(baseActivity)) {
                ConfirmDialog2.showDialog(dialogFragment2, baseActivity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Anchored on btnConsume, so once releaseViews has nulled it the message is dropped without a
     * trace.
     */
    public final void showSnackbar(String msg) {
        try {
            if (btnConsume != null && ActivityUtils.isActivityAlive(baseActivity)) {
                Snackbar.make(btnConsume, msg, Snackbar.LENGTH_LONG).show();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Maps 1, 2 and 3 to the monthly, six-month and twelve-month ids; any other value gives an
     * empty string.
     */
    public final String getSkuForPeriod(int periodType) {
        switch (periodType) {
            case 1:
                return MONTHLY_PURCHASE_ID;
            case 2:
                return SIX_MONTHLY_PURCHASE_ID;
            case 3:
                return TWELVE_MONTHLY_PURCHASE_ID;
        }
        return "";
    }


    /**
     * Uses cached price details only when all three JSON strings are non-empty and all three parse
     * to objects; otherwise every field falls back to resource defaults.
     */
    public final void updatePrices() {
        if (!SessionManager.getInstance().getOneMonthPriceJson().isEmpty() && !SessionManager.getInstance().getSixMonthPriceJson().isEmpty() && !SessionManager.getInstance().getTwelveMonthPriceJson().isEmpty()) {
            SkuDetails oneMonthPrice = gson.fromJson(SessionManager.getInstance().getOneMonthPriceJson(), SkuDetails.class);
            SkuDetails sixMonthPrice = gson.fromJson(SessionManager.getInstance().getSixMonthPriceJson(), SkuDetails.class);
            SkuDetails twelveMonthPrice = gson.fromJson(SessionManager.getInstance().getTwelveMonthPriceJson(), SkuDetails.class);
            if (oneMonthPrice != null && sixMonthPrice != null && twelveMonthPrice != null) {
                // Amounts arrive in micros (millionths) and are turned into a per-month figure.
                // For example, 29,990,000 micros for six months gives 29.99 / 6 = 4.99833, shown
                // as 5, and 60,000,000 for twelve months gives 5.
                float oneMonthActualPrice = oneMonthPrice.getPriceAmountMicros() / 1000000.0f;
                float sixMonthActualPrice = (sixMonthPrice.getPriceAmountMicros() / 1000000.0f) / 6.0f;
                float twelveMonthActualPrice = (twelveMonthPrice.getPriceAmountMicros() / 1000000.0f) / 12.0f;

                txtOneMonthCurrency.setText(oneMonthPrice.getPriceCurrencyCode());
                txtSixMonthCurrency.setText(sixMonthPrice.getPriceCurrencyCode());
                txtTwelveMonthCurrency.setText(twelveMonthPrice.getPriceCurrencyCode());

                txtOneMonthPrice.setText(String.valueOf(decimalFormat.format(oneMonthActualPrice)));
                txtSixMonthPrice.setText(String.valueOf(decimalFormat.format(sixMonthActualPrice)));
                txtTwelveMonthPrice.setText(String.valueOf(decimalFormat.format(twelveMonthActualPrice)));

                // The full-period text uses the formatted price string from the details, while the
                // per-month figures above come from the computed amount plus the currency code.
                txtSixMonthFullPrice.setText(sixMonthPrice.getPrice() + " / 6 months");
                txtTwelveMonthFullPrice.setText(twelveMonthPrice.getPrice() + " / 12 months");

                txtProAppName.setText(String.format(getString(R.string.app_name_pro), getString(R.string.app_name)));
                txtProDescription.setText(String.format(getString(R.string.purchase_app_description_msg), getString(R.string.app_name)));
                txtOneMonthDescription.setText(String.format(getString(R.string.purchase_app_description_monthly_price), oneMonthPrice.getPriceCurrencyCode() + " " + oneMonthPrice.getPrice()));
                txtSixMonthDescription.setText(String.format(getString(R.string.purchase_app_description_six_monthly_price), sixMonthPrice.getPriceCurrencyCode() + " " + sixMonthPrice.getPrice()));
                txtTwelveMonthDescription.setText(String.format(getString(R.string.purchase_app_description_twelve_month_price), twelveMonthPrice.getPriceCurrencyCode() + " " + twelveMonthPrice.getPrice()));

            } else {
                setDefaultPriceText();
            }


        } else {
            setDefaultPriceText();
        }

    }

    /**
     * Fallback texts taken from resources. Any failure, such as a view field already released, is
     * printed and ignored.
     */
    public final void setDefaultPriceText() {
        try {
            txtOneMonthCurrency.setText(getString(R.string.PRICE_CURRENCY));
            txtSixMonthCurrency.setText(getString(R.string.PRICE_CURRENCY));
            txtTwelveMonthCurrency.setText(getString(R.string.PRICE_CURRENCY));
            txtOneMonthPrice.setText(getString(R.string.PER_MONTH_OF_MONTH));
            txtSixMonthPrice.setText(getString(R.string.PER_MONTH_OF_SIX_MONTHLY));
            txtTwelveMonthPrice.setText(getString(R.string.PER_MONTH_OF_TWELVE_MONTHLY));

            txtSixMonthFullPrice.setText(getString(R.string.SIX_MONTHLY_PURCHASE_AMOUNT) + " / 6 months");
            txtTwelveMonthFullPrice.setText(getString(R.string.TWELVE_MONTHLY_PURCHASE_AMOUNT) + " / 12 months");

            txtProAppName.setText(String.format(getString(R.string.app_name_pro), getString(R.string.app_name)));
            txtProDescription.setText(String.format(getString(R.string.purchase_app_description_msg), getString(R.string.app_name)));
            txtOneMonthDescription.setText(String.format(getString(R.string.purchase_app_description_monthly_price), getString(R.string.PRICE_CURRENCY) + " " + getString(R.string.PER_MONTH_OF_MONTH)));
            txtSixMonthDescription.setText(String.format(getString(R.string.purchase_app_description_six_monthly_price), getString(R.string.PRICE_CURRENCY) + " " + getString(R.string.PER_MONTH_OF_SIX_MONTHLY)));
            txtTwelveMonthDescription.setText(String.format(getString(R.string.purchase_app_description_twelve_month_price), getString(R.string.PRICE_CURRENCY) + " " + getString(R.string.PER_MONTH_OF_TWELVE_MONTHLY)));

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                // Closing finishes the hosting activity, not just this fragment.
                baseActivity.finish();
                break;

            case R.id.btnSubsPurchase: {
                Log.e(logTag, "Launch Subs purchase flow");
                // The label set by updateSubscriptionButton decides the action. The manage label
                // opens a subscription link built from the selected sku and this app's package.
                // Any other label starts a purchase when billing is ready, or otherwise sets
                // billing up again, after which the user must tap again.
                if (btnSubsPurchase.getText().equals(getString(R.string.btnManageSubscriptions))) {
                    ActivityUtils.openUrl(baseActivity, "https://play.google.com/store/account/subscriptions?sku=" + getCurrentSubscriptionSku() + "&package=" + baseActivity.getPackageName());
                } else {
                    if (mBillingManager != null && mBillingManager.getConnectionState() == 0) {
                        // In in-app mode this button does nothing, even with billing ready.
                        if (!isInAppPurchaseType()) {
                            launchSubscriptionPurchase(getCurrentSubscriptionSku());
                        }
                    } else {
                        setupBillingManager();
                    }
                }
                break;
            }
            case R.id.btnPurchase: {
                Log.e(logTag, "Launch InApp purchase flow");
                if (mBillingManager != null && mBillingManager.getConnectionState() == 0) {
                    if (isInAppPurchaseType()) {
                        launchInAppPurchase();
                    }
                } else {
                    setupBillingManager();
                }
                break;
            }


            case R.id.btnConsume: {
                // Checks the same three conditions updateInAppButton uses to show this button,
                // then needs a ready manager and a stored purchase. The progress bar shown here
                // stays until something else hides it.
                if (AppConstants.SHOW_CONSUME_BUTTON && btnInAppPurchase.getVisibility() == View.GONE && isInAppPurchaseType()) {
                    if (mBillingManager != null && mBillingManager.getConnectionState() == 0 && purchaseToConsume != null) {
                        showProgressBarWithoutHide();
                        mBillingManager.consumePurchase(purchaseToConsume.getPurchaseToken());
                    } else {
                        showSnackbar("Either purchase not initialized or purchaseToConsume is null,please try again");
                        setupBillingManager();
                    }
                }
                break;
            }

            // Each period card only sets SUBSCRIPTION_TYPE and re-highlights; no purchase starts
            // until the subscription button is tapped.
            case R.id.layOneMonths: {
                SUBSCRIPTION_TYPE = 1;
                updatePeriodSelection();
                break;
            }
            case R.id.laySixMonths: {
                SUBSCRIPTION_TYPE = 2;
                updatePeriodSelection();
                break;
            }
            case R.id.layTwelveMonths: {
                SUBSCRIPTION_TYPE = 3;
                updatePeriodSelection();
                break;
            }

            case R.id.tempButton:{

                Log.i(logTag, "onClick: tempButton");
                if(mBillingManager!=null && mBillingManager.getConnectionState()== 0){
                    // Queries owned subscriptions directly. A response code of 0 leads to
                    // queryInventory for the current mode's product details; any other code only
                    // shows up in the log.
                    Purchase.PurchasesResult purchasesResult=mBillingManager.queryPurchases("subs");
                    Log.i(logTag, "PurchasesResult : "+purchasesResult.getResponseCode());
                    if(purchasesResult.getResponseCode()==0){
                        queryInventory();
                    }
                }else{
                    showSnackbar("Either purchase not initialized or purchaseToConsume is null,please try again");
                    setupBillingManager();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any progress bar left by setupBillingManager or the consume click before the
        // manager is disposed.
        hideProgressBar();
        Log.e(logTag, "Destroying helper.");
        if (mBillingManager != null)
            mBillingManager.dispose();

        // Fields are released only after dispose, because dispose is reached through
        // mBillingManager, which releaseFields leaves set.
        releaseFields();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(logTag, "**onActivityResult() of Fragment**");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(logTag, "onDestroyView: ");
        // Views are released here, while non-view fields wait for onDestroy and onDetach.
        releaseViews();
    }

    /**
     * Detaches the adapter and click listeners and nulls most view fields, so code that touches
     * these views after onDestroyView throws NullPointerException unless it checks or catches. The
     * feature list is only cleared here; releaseFields later drops it.
     */
    public final void releaseViews() {
        if (listAllPremium != null) {
            listAllPremium.setAdapter(null);
            listAllPremium = null;
        }

        if (btnClose != null) {
            btnClose.setOnClickListener(null);

            btnClose = null;
        }


        if (premiumAdapter != null) {
            premiumAdapter = null;

        }

        if (premiumCardList != null) {
            premiumCardList.clear();
        }


        if (tempButton != null) {
            tempButton.setOnClickListener(null);
            tempButton = null;
        }

        if (layTwelveMonths != null) {
            layTwelveMonths.setOnClickListener(null);
            layTwelveMonths = null;
        }

        if (laySixMonths != null) {
            laySixMonths.setOnClickListener(null);
            laySixMonths = null;
        }

        if (layOneMonths != null) {
            layOneMonths.setOnClickListener(null);
            layOneMonths = null;
        }

        if (txtTwelveMonthLabel != null) {
            txtTwelveMonthLabel = null;
        }

        if (txtPerTwelveMonthLabel != null) {
            txtPerTwelveMonthLabel = null;
        }

        if (txtTwelveMonthPrice != null) {
            txtTwelveMonthPrice = null;
        }

        if (txtTwelveMonthFullPrice != null) {
            txtTwelveMonthFullPrice = null;
        }

        if (txtSixMonthLabel != null) {
            txtSixMonthLabel = null;
        }

        if (txtPerSixMonthLabel != null) {
            txtPerSixMonthLabel = null;
        }

        if (txtSixMonthPrice != null) {
            txtSixMonthPrice = null;
        }

        if (txtSixMonthFullPrice != null) {
            txtSixMonthFullPrice = null;
        }

        if (txtOneMonthLabel != null) {
            txtOneMonthLabel = null;
        }

        if (txtPerMonthLabel != null) {
            txtPerMonthLabel = null;
        }

        if (txtOneMonthPrice != null) {
            txtOneMonthPrice = null;
        }

        if (txtOneMonthCurrency != null) {
            txtOneMonthCurrency = null;
        }

        if (txtSixMonthCurrency != null) {
            txtSixMonthCurrency = null;
        }

        if (txtTwelveMonthCurrency != null) {
            txtTwelveMonthCurrency = null;
        }


        if (keywordTwelveMonths != null) {
            keywordTwelveMonths = null;
        }

        if (keywordSixMonths != null) {
            keywordSixMonths = null;
        }

        if (btnSubsPurchase != null) {
            btnSubsPurchase.setOnClickListener(null);
            btnSubsPurchase = null;

        }

        if (btnInAppPurchase != null) {
            btnInAppPurchase.setOnClickListener(null);
            btnInAppPurchase = null;

        }

        if (btnConsume != null) {
            btnConsume.setOnClickListener(null);
            btnConsume = null;

        }

        if (viewSubs != null) {
            viewSubs = null;

        }

        if (laySubscriptionDescription != null) {
            // removeAllViews empties the description container before its reference is dropped.
            laySubscriptionDescription.removeAllViews();
            laySubscriptionDescription = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(logTag, "onDetach: ");
        // Runs releaseFields again after onDestroy; the null checks make the repeat harmless.
        releaseFields();


    }

    public void logScreenCloseEvent() {
        // Builds a source parameter naming this class only when COME_FROM is non-empty.
        if (!COME_FROM.isEmpty()) {
            Bundle param=new Bundle();
            param.putString("source", PremiumFragment.class.getName());
        }
    }

    /**
     * Shows one image per asset path. The list passed in is kept by reference and replaces the
     * empty list from the field initializer, so changes to the fragment's premiumCardList show up
     * in getItemCount.
     */
    static class PremiumCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ImageLoader2 imageLoader;
        public ArrayList<String> cardUrls = new ArrayList<>();

        public PremiumCardAdapter(ImageLoader2 imageLoader, ArrayList<String> cardUrls) {
            this.imageLoader = imageLoader;
            this.cardUrls = cardUrls;
            Log.i("bgImageAdapter", "Premium Card List : " + cardUrls.size());
        }

        /**
         * Holds the premiumCard image from card_premium; the static getImageView gives
         * onBindViewHolder access to it.
         */
        static class CardViewHolder extends RecyclerView.ViewHolder {


            public AppCompatImageView premiumCardImage;

            public CardViewHolder(View itemView) {
                super(itemView);


                premiumCardImage = (AppCompatImageView) itemView.findViewById(R.id.premiumCard);
            }

            public static AppCompatImageView getImageView(CardViewHolder viewHolder) {
                return viewHolder.premiumCardImage;
            }


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Items are inflated without attaching to the parent, as RecyclerView requires.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_premium, parent, false);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CardViewHolder) {
                String tempURL = cardUrls.get(position);
                // Null or empty paths are turned into null and skipped, so such a cell keeps
                // whatever image it showed before being recycled.
                int length = tempURL != null ? tempURL.length() : 0;
                tempURL = (length > 0) ? tempURL : null;
                Log.i("bgImageAdapter", "tempURL: " + tempURL);

                if (tempURL != null) {

                    AppCompatImageView imageView = CardViewHolder.getImageView((CardViewHolder) holder);

                    // The loader gets an ImageLoadCallback bound to this adapter for each bind.
                    imageLoader.load(imageView, tempURL, new ImageLoadCallback(this));

                }

            }
        }


        @Override
        public int getItemCount() {
            return cardUrls.size();
        }

    }


}
