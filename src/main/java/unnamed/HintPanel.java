/*
 * Shows the stickers of one catalog in a RecyclerView and can return a chosen image to the host
 * activity. onCreate reads catalog id, orientation and free flag from the arguments, and
 * onViewCreated builds the adapter over stickerList and calls loadStickers. loadStickers posts an
 * authorized catalog request when a session token exists, and otherwise the guest-login request in
 * fetchAllStickers. The static accessors let listener objects reach addNewStickers, the layout
 * animation and the progress, empty and error view updates. Teardown nulls views in onDestroyView,
 * and the activity, helpers and list in onDestroy and onDetach.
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
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.bg.covermaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.ui.activity.BaseFragmentActivity;
import com.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HintPanel extends BaseFragment3 implements AdapterListener {
    public RecyclerView recyclerView;
    public ImageAdapter2 adapter;
    public RelativeLayout emptyView;
    public TextView progressIndicator;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    /**
     * Host activity, set in onAttach and nulled by releaseReferences; onCreate, onViewCreated and
     * the request and result methods all read it.
     */
    public Activity activity8;

    public int catalogId;
    /**
     * True when the catalog can be used without purchase: it hides the adapter's pro label and
     * sends item clicks to switchToStoreTab instead of the purchase dialog. onResume and
     * onPurchaseUnlocked can raise it, and nothing here lowers it back.
     */
    public boolean isFree = false;
    /**
     * 1 selects the portrait result activity in returnSelectionAndFinish; any other value selects
     * landscape.
     */
    public int orientation = 1;
    /**
     * Image URL of the last clicked item; returnSelectionAndFinish sends it back only when it is
     * non-blank.
     */
    public String imgPath = "";
    public FreeCatalogStore purchaseHelper;
    public ContentStore subscriptionHelper;

    public StickerEditCallback listener;
    /**
     * The adapter built in onViewCreated is given this list, addNewStickers appends to it, and
     * releaseReferences empties it.
     */
    public ArrayList<BackgroundItem> stickerList = new ArrayList<>();

    // Static accessors used by the listener classes.
    public static Activity getHostActivity(HintPanel panel) {
        return panel.activity8;
    }

    public static Activity getActivityRef(HintPanel panel) {
        return panel.activity8;
    }

    public static Context getErrorContext(HintPanel panel) {
        return panel.activity8;
    }

    public static ImageAdapter2 getStickerAdapter(HintPanel panel) {
        return panel.adapter;
    }

    public static ArrayList<BackgroundItem> getStickerList(HintPanel panel) {
        return panel.stickerList;
    }

    /**
     * Returns the error-state progress bar, not the txtProgressIndicator text view.
     */
    public static ProgressBar getHintView(HintPanel panel) {
        return panel.errorProgressBar;
    }

    public static int invokeAddNewStickers(HintPanel panel, ArrayList<BackgroundItem> list) {
        return panel.addNewStickers(list);
    }

    public static void invokeRunLayoutAnimation(HintPanel panel) {
        panel.runLayoutAnimation();
    }

    public static void invokeHideProgressBar(HintPanel panel) {
        panel.hideProgressBar();
    }

    /**
     * Same effect as invokeHideProgressBar.
     */
    public static void hideLoading(HintPanel panel) {
        panel.hideProgressBar();
    }

    public static void invokeUpdateEmptyView(HintPanel panel) {
        panel.updateEmptyView();
    }

    public static void invokeUpdateErrorView(HintPanel panel) {
        panel.updateErrorView();
    }

    /**
     * Same effect as invokeUpdateErrorView.
     */
    public static void showNetworkError(HintPanel panel) {
        panel.updateErrorView();
    }

    public static void invokeLoadStickers(HintPanel panel) {
        panel.loadStickers();
    }

    /**
     * Both show and navigateToLogin simply rerun loadStickers, as invokeLoadStickers does.
     */
    public static void show(HintPanel panel) {
        panel.loadStickers();
    }

    public static void navigateToLogin(HintPanel panel) {
        panel.loadStickers();
    }

    /**
     * Goes straight to the guest-login request, skipping the session token check in loadStickers.
     */
    public static void handleBadRequest(HintPanel panel) {
        panel.fetchAllStickers();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the base class's activity field after super.onAttach has run.
        this.activity8 = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are built from activity8, so they rely on onAttach running before onCreate,
        // which the fragment lifecycle ensures.
        purchaseHelper = new FreeCatalogStore(activity8);
        subscriptionHelper = new ContentStore(activity8);
        // Without arguments the defaults remain: catalog 0, orientation 1 and not free. With
        // arguments, a missing key reads as 0 or false, so orientation becomes 0 and later selects
        // landscape.
        Bundle data = getArguments();
        if (data != null) {
            catalogId = data.getInt("catalog_id");
            orientation = data.getInt("orientation");
            isFree = data.getBoolean("is_free");
            Log.i("StickerFragment", "catalog_id : " + catalogId + " Orientation : " + orientation + " isFreeCatalog : " + isFree);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sticker_list_new, container, false);
        recyclerView = rootView.findViewById(R.id.listAllBg);
        progressIndicator = rootView.findViewById(R.id.txtProgressIndicator);
        errorView = rootView.findViewById(R.id.errorView);
        emptyView = rootView.findViewById(R.id.emptyView);
        errorProgressBar = rootView.findViewById(R.id.errorProgressBar);
        TextView errorLabel = rootView.findViewById(R.id.labelError);
        // Fills the format placeholder in err_error_list with the app name.
        String errorText = String.format(getString(R.string.err_error_list),
                getString(R.string.app_name));
        errorLabel.setText(errorText);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        errorView.setOnClickListener(new ShowPanelClickListener(this));
        // Free catalogs hide the pro label, and item clicks come back to this fragment through
        // AdapterListener.
        adapter = new ImageAdapter2(activity8, new ImageLoader(activity8.getApplicationContext()),
                this.stickerList);
        adapter.setHideProLabel(isFree);
        adapter.setItemCallback(this);
        recyclerView.setAdapter(adapter);
        Log.i("StickerFragment", "get All Sticker by Id :" + catalogId);
        // Loading restarts every time a view is created.
        loadStickers();
    }

    public final void loadStickers() {
        String requestPath = ApiConstants.CATALOG_CONTENT_URL;
        String sessionToken = SessionManager.getInstance().getSessionToken();
        // A non-empty session token selects the authorized catalog request; a null or empty token
        // falls back to fetchAllStickers.
        if (sessionToken != null && sessionToken.length() != 0) {
            CategorySyncRequest request = new CategorySyncRequest();
            request.setCatalogId(catalogId);
            Gson gson = new Gson();
            String requestJson = gson.toJson(request, CategorySyncRequest.class);
            Log.i("StickerFragment", "API_TO_CALL: " + requestPath + "\tRequest: \n" + requestJson);
            showProgressBarWithoutHide();
            Map<String, String> headers = new HashMap<>();
            String headerValue = "Bearer " + sessionToken;
            headers.put("Authorization", headerValue);
            // Method 1 is POST in Volley; success goes to BgImageCategoryListener and failure to
            // StickerErrorListener, both holding this fragment.
            GsonRequest<CategoryListResponse> categoryListRequest = new GsonRequest<>(1, requestPath,
                    requestJson, CategoryListResponse.class, headers, new BgImageCategoryListener(this),
                    new StickerErrorListener(this));
            // Nothing is enqueued unless the host activity is alive and the fragment is added.
            if (ActivityUtils.isActivityAlive(activity8) && isAdded()) {
                // The endpoint and the JSON body are also sent as headers named api_name and
                // request_json.
                categoryListRequest.addHeader("api_name", requestPath);
                categoryListRequest.addHeader("request_json", requestJson);
                categoryListRequest.setShouldCache(true);
                // Caching is on, but the existing entry for this key is soft-expired first
                // (fullExpire false), so Volley may deliver the cached copy and then refresh it
                // from the network, and the success listener can run more than once.
                RequestQueueHolder.getInstance(activity8.getApplicationContext())
                        .getRequestQueue().getCache().invalidate(categoryListRequest.getCacheKey(),
                        false);
                // One retry with backoff multiplier 1.0, so the retry keeps the same timeout.
                categoryListRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT, 1, 1.0f));
                RequestQueueHolder.getInstance(activity8.getApplicationContext())
                        .add(categoryListRequest);
            }
        } else {
            fetchAllStickers();
        }
    }

    public final int addNewStickers(ArrayList<BackgroundItem> gotList) {
        // Duplicates are checked against a snapshot taken before the loop, so repeats inside
        // gotList are each added.
        ArrayList<BackgroundItem> existingList = new ArrayList<>();
        existingList.addAll(stickerList);
        Log.i("StickerFragment", "catalogDetailList size: " + stickerList.size());
        int totalNew = 0;
        for (BackgroundItem item : gotList) {
            boolean isNew = true;
            int imgId = item.getImgId();
            for (BackgroundItem existingItem : existingList) {
                // Null entries already in the list never match.
                if (existingItem != null) {
                    int itemImgId = existingItem.getImgId();
                    if (itemImgId == imgId) {
                        isNew = false;
                    }
                }
            }
            // Example: stickerList ids {5, 7} and gotList ids {7, 9, 9}: 7 is skipped, 9 is
            // appended twice, and 2 is returned.
            if (isNew) {
                stickerList.add(item);
                totalNew = totalNew + 1;
            }
        }
        // 0 means every incoming id was already present or gotList was empty.
        return totalNew;
    }

    public final void fetchAllStickers() {
        String url = ApiConstants.GUEST_LOGIN_URL;
        Log.i("StickerFragment", "API_TO_CALL: " + url + "\n" + "Request:{}");
        // Posts an empty JSON object to the guest-login endpoint with no extra headers; replies go
        // to GuestLoginResponseListener and GuestLoginErrorListener8.
        GsonRequest<CategoryListResponse2> request = new GsonRequest<>(1, url, "{}",
                CategoryListResponse2.class, null,
                new GuestLoginResponseListener(this), new GuestLoginErrorListener8(this));
        if (ActivityUtils.isActivityAlive(activity8) && isAdded()) {
            // Unlike the catalog request, this one is never cached.
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT, 1, 1f));
            RequestQueueHolder.getInstance(activity8.getApplicationContext()).add(request);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("StickerFragment", "isVisibleToUser; " + isVisibleToUser + "-> " + catalogId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("StickerFragment", "onDestroy: ");
        // onDestroy and onDetach both release references; every step is guarded, so a second run
        // changes nothing more.
        releaseReferences();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("StickerFragment", "onDestroyView: ");
        // Only view references go here; stickerList and activity8 stay until onDestroy or
        // onDetach.
        clearViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("StickerFragment", "onDetach: ");
        releaseReferences();
    }

    /**
     * Afterwards isCatalogPurchased returns false for catalogs not already flagged or premium, and
     * onPurchaseUnlocked does nothing, since both depend on the helpers.
     */
    public final void releaseReferences() {
        if (activity8 != null) {
            activity8 = null;
        }
        if (purchaseHelper != null) {
            purchaseHelper = null;
        }
        if (subscriptionHelper != null) {
            subscriptionHelper = null;
        }
        if (stickerList != null) {
            stickerList.clear();
        }
    }

    public void setListener(final StickerEditCallback listener) {
        this.listener = listener;
    }

    /**
     * View-based and object clicks do nothing; only the URL variant below reacts.
     */
    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onItemClick(int position, Object bgImage) {

    }

    @Override
    public void onItemClick(int position, String imageUrl) {
        // Kept for returnSelectionAndFinish.
        this.imgPath = imageUrl;
        // Free catalogs go to the parent StickerFragment's interstitial-then-select flow; locked
        // ones open its purchase dialog.
        if (isFree) {
            switchToStoreTab();
        } else {
            // The cast requires the parent to be a StickerFragment; with no parent nothing
            // happens.
            StickerFragment fragment = (StickerFragment) getParentFragment();
            if (fragment != null && fragment instanceof StickerFragment) {
                fragment.showPurchaseDialog();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Purchase state may have changed while paused, so it is recomputed, and the adapter is
        // refreshed only when the flag differs.
        boolean isPurchase = isFree;
        isFree = isCatalogPurchased(catalogId, isFree);
        Log.i("StickerFragment", "onResume: :)  isPurchase : " + isPurchase + " CheckIsPurchase : " + isFree);
        if (isFree != isPurchase) {
            Bundle data = getArguments();
            if (data != null) {
                // Writing the flag back into the arguments keeps it for a fragment recreated from
                // them.
                data.putBoolean("is_free", isFree);
            }
            if (adapter != null) {
                adapter.setHideProLabel(isFree);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final boolean isCatalogPurchased(int catalogId, boolean isPurchase) {
        // True when already flagged free, when the session is premium, or when catalogId is among
        // purchaseHelper's free catalog ids; false once purchaseHelper has been released.
        if (isPurchase || SessionManager.getInstance().isPremiumUser()) {
            return true;
        }
        if (purchaseHelper == null) {
            return false;
        }
        ArrayList<Integer> purchasedList = new ArrayList<>(purchaseHelper.getFreeCatalogIds());
        if (purchasedList.size() > 0 && purchasedList.contains(catalogId)) {
            return true;
        }
        return false;
    }

    public final void clearViews() {
        if (adapter != null && recyclerView != null) {
            // The RecyclerView is detached from its adapter before the references are dropped.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            // Clearing the callbacks stops the adapter from pointing back at this fragment.
            adapter.setStickerCallback((StickerEditCallback) null);
            adapter.setItemCallback((AdapterListener) null);
            adapter = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            // errorView also loses its children and its click listener.
            errorView.removeAllViews();
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (progressIndicator != null) {
            progressIndicator = null;
        }
    }

    public final void runLayoutAnimation() {
        Log.i("StickerFragment", " runLayoutAnimation ");
        // Needs the view: recyclerView is null after clearViews, so a call then throws.
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.grid_layout_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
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

    public final void updateEmptyView() {
        // Does nothing once any of the three state views has been cleared.
        if (errorView == null || errorProgressBar == null || emptyView == null) {
            return;
        }
        // An empty list shows the empty view; otherwise the state views are hidden so only the
        // list remains.
        if (stickerList == null || stickerList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.GONE);
        }
    }

    public final void updateErrorView() {
        if (errorView == null || errorProgressBar == null || emptyView == null) {
            return;
        }
        // The error view appears only when nothing is loaded; with stickers already shown, the
        // list stays and the state views are hidden.
        if (stickerList == null || stickerList.size() == 0) {
            errorView.setVisibility(View.VISIBLE);
            errorProgressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.GONE);
        }
    }

    public void returnSelectionAndFinish() {
        // Needs a live host activity and a non-blank imgPath; otherwise no result is set.
        if (!ActivityUtils.isActivityAlive(activity8)) {
            return;
        }
        if (imgPath == null || imgPath.trim().isEmpty()) {
            return;
        }
        // Example: orientation 1 builds an intent for StickerActivityPortrait, 0 or 2 one for
        // StickerActivityLandscape; both carry img_path and orientation, set RESULT_OK and finish
        // the host.
        if (orientation == 1) {
            Intent returnIntent = new Intent(activity8, StickerActivityPortrait.class);
            returnIntent.putExtra("img_path", this.imgPath);
            returnIntent.putExtra("orientation", orientation);
            activity8.setResult(Activity.RESULT_OK, returnIntent);
            activity8.finish();
        } else {
            Intent returnIntent = new Intent(activity8, StickerActivityLandscape.class);
            returnIntent.putExtra("img_path", this.imgPath);
            returnIntent.putExtra("orientation", orientation);
            activity8.setResult(Activity.RESULT_OK, returnIntent);
            activity8.finish();
        }
    }

    public final void switchToStoreTab() {
        // Uses getActivity() rather than activity8 for the liveness check.
        if (!ActivityUtils.isActivityAlive(getActivity()) || !isAdded()) {
            Log.e("StickerFragment", "cannot change tab its null...");
            return;
        }
        String fragmentTag = StickerFragment.class.getName();
        // Finds the fragment tagged with StickerFragment's class name in the host's support
        // fragment manager, then runs its showInterstitialThenSelect.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null && fragment instanceof StickerFragment) {
            ((StickerFragment) fragment).showInterstitialThenSelect();
        } else {
            Log.e("StickerFragment", "cannot change tab its null...");
        }
    }

    public void openCategory(int categoryID) {
        Intent subscribeIntent = new Intent(activity8, BaseFragmentActivity.class);
        PremiumFragment signUpFragment = new PremiumFragment();
        Bundle bundle = new Bundle();
        String comeFrom;
        // Example: 2 sends come_from "shapes"; 0 or any unlisted id sends an empty string.
        switch (categoryID) {
            case 1:
                comeFrom = "graphics";
                break;
            case 2:
                comeFrom = "shapes";
                break;
            case 3:
                comeFrom = "text_art";
                break;
            case 0:
            default:
                comeFrom = "";
                break;
        }
        bundle.putString("come_from", comeFrom);
        subscribeIntent.putExtra("bundle", bundle);
        // The PremiumFragment instance goes into the intent as an extra alongside the bundle.
        subscribeIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", signUpFragment);
        startActivity(subscribeIntent);
    }

    /**
     * Checkbox changes are ignored.
     */
    @Override
    public void onItemChecked(int position, Boolean isChecked) {

    }

    public void onPurchaseUnlocked() {
        // Runs only while both helpers exist, so nothing happens after releaseReferences.
        if (purchaseHelper != null && subscriptionHelper != null) {
            // If catalog_id already has a row under CATALOG_CONTENT_URI, updateCatalog is used;
            // otherwise addCatalog.
            boolean isPremiumPack = subscriptionHelper.rowExists(BusinessCardContentProvider.CATALOG_CONTENT_URI, null,
                    "catalog_id", Long.valueOf(catalogId));
            if (isPremiumPack) {
                purchaseHelper.updateCatalog(catalogId);
            } else {
                purchaseHelper.addCatalog(catalogId);
            }
            // The catalog now counts as free: the flag goes into the arguments, and the adapter
            // hides its pro labels before the selected image is returned to the host.
            isFree = true;
            Bundle data = getArguments();
            if (data != null) {
                data.putBoolean("is_free", isFree);
            }
            if (adapter != null) {
                adapter.setHideProLabel(isFree);
                adapter.notifyDataSetChanged();
            }
            returnSelectionAndFinish();
        }
    }
}
