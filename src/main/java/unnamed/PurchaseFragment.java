/*
 * Shows one catalog's background images in a grid and controls whether they are unlocked. After
 * the view is created, loadCatalogDetails posts an authorized catalog request, or calls
 * requestAllStickers when there is no session token. Listener classes get back into the fragment
 * through the static accessors and fill the shared stickers list. The unlocked state in isFree
 * comes from the arguments, premium status or the local catalog cache. It is written back into the
 * arguments bundle and the adapter's pro label whenever it changes. Views are released in
 * onDestroyView and other references in onDestroy and onDetach, so helpers must check for null
 * after that.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bg.covermaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.ui.activity.BaseFragmentActivity;
import com.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PurchaseFragment extends BaseFragment3 implements AdapterListener {
    private static final String TAG = "StickerFragment";
    /**
     * Set in onAttach and nulled by releaseReferences; callers guard network and result paths with
     * ActivityUtils.isActivityAlive before using it.
     */
    public Activity activity9;

    public RecyclerView recyclerView;
    public StickerEditCallback listener;
    public TextView progressIndicator;
    public ImageAdapter2 adapter;
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    /**
     * Read from the "catalog_id" argument; Bundle.getInt gives 0 when the key is absent.
     */
    public int catalogId;

    /**
     * Set by onItemClick; returnResultToCaller only finishes the activity when this is non-null
     * and not blank.
     */
    public String imagePath = "";
    /**
     * The adapter is built over this same list instance, so items appended by addNewStickers
     * become visible once the adapter is notified.
     */
    public ArrayList<BackgroundItem> stickers = new ArrayList<>();

    /**
     * 1 selects the portrait activity in returnResultToCaller and any other value the landscape
     * one. If arguments exist but lack "orientation", getInt returns 0, which means landscape.
     */
    public int orientation = 1;
    public ContentStore database;
    public FreeCatalogStore localCache;

    /**
     * True means the catalog is unlocked. It is copied into the "is_free" argument on every
     * change, so a fragment recreated from its arguments starts with the updated value.
     */
    public boolean isFree=false;

    // Static accessors for helper classes.
    public static ProgressBar getErrorProgressBar(PurchaseFragment fragment) {
        return fragment.errorProgressBar;
    }

    public static void callLoadCatalogDetails(PurchaseFragment fragment) {
        fragment.loadCatalogDetails();
    }

    public static void handleBadRequest(PurchaseFragment fragment) {
        fragment.requestAllStickers();
    }

    public static void hideProgress(PurchaseFragment fragment) {
        fragment.hideProgressBar();
    }

    public static Activity activityOf(PurchaseFragment fragment) {
        return fragment.activity9;
    }

    public static ImageAdapter2 adapterOf(PurchaseFragment fragment) {
        return fragment.adapter;
    }

    public static void onItemsInserted(PurchaseFragment fragment) {
        fragment.runLayoutAnimation();
    }

    public static ArrayList<BackgroundItem> itemsOf(PurchaseFragment fragment) {
        return fragment.stickers;
    }

    public static void showContent(PurchaseFragment fragment) {
        fragment.updateErrorViewVisibility();
    }

    public static void finishLoading(PurchaseFragment fragment) {
        fragment.updateEmptyViewVisibility();
    }

    public static int addItems(PurchaseFragment fragment, ArrayList<BackgroundItem> list) {
        return fragment.addNewStickers(list);
    }

    public static Activity getHostActivity(PurchaseFragment fragment) {
        return fragment.activity9;
    }

    public static Activity getHostContext(PurchaseFragment fragment) {
        return fragment.activity9;
    }

    public static void onGuestLoginSuccess(PurchaseFragment fragment) {
        fragment.loadCatalogDetails();
    }

    public static void handleUnauthorized(PurchaseFragment fragment) {
        fragment.loadCatalogDetails();
    }

    public static void hideLoading(PurchaseFragment fragment) {
        fragment.hideProgressBar();
    }

    public static void retryLogin(PurchaseFragment fragment) {
        fragment.updateErrorViewVisibility();
    }

    public static void showErrorState(PurchaseFragment fragment) {
        fragment.updateErrorViewVisibility();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity9 = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both stores need the activity, which onAttach has already stored because it runs before
        // onCreate.
        localCache = new FreeCatalogStore(activity9);
        database = new ContentStore(activity9);
        Bundle argument = getArguments();
        if (argument != null) {
            // Missing keys fall back to Bundle defaults: 0 for the ints and false for is_free.
            catalogId = argument.getInt("catalog_id");
            orientation=argument.getInt("orientation");
            isFree=argument.getBoolean("is_free");
            Log.i(TAG, "catalog_id : " + catalogId + " Orientation : " + orientation+" isFreeCatalog : "+isFree);

        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.background_list_new,container,false);
        recyclerView=view.findViewById(R.id.listAllBg);
        progressIndicator=view.findViewById(R.id.txtProgressIndicator);
        errorView=view.findViewById(R.id.errorView);
        emptyView=view.findViewById(R.id.emptyView);
        errorProgressBar=view.findViewById(R.id.errorProgressBar);

        TextView errorLabel=view.findViewById(R.id.labelError);
        // The error label's format string gets the app name substituted into it.
        errorLabel.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));

        return view;
    }



    /**
     * Method for calling web-service with service URL with parameters bundled in JSON file.
     */
    public final void requestAllStickers() {
        String url = AppConstants.API_URL;
        String emptyJSON = "{}";
        Log.i(TAG, "API_TO_CALL: " + url + "\nRequest:" + emptyJSON);
        // Posts an empty JSON object to AppConstants.API_URL with no headers; the result goes to
        // the guest-login listeners bound to this fragment.
        GsonRequest<CategoryListResponse2> request = new GsonRequest<>(Request.Method.POST, url,
                emptyJSON, CategoryListResponse2.class, null, new GuestLoginResponseListener(this),
                new GuestLoginErrorListener7(this));

        // The request is always built, but it is only queued while the activity is alive and the
        // fragment is added; otherwise it is dropped.
        if (ActivityUtils.isActivityAlive(activity9) && isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.RETRY_COUNT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Add the request to the RequestQueue.
            RequestQueueHolder.getInstance(activity9.getApplicationContext()).addToRequestQueue(request);
        }
    }
    /**
     * Marks the catalog as unlocked locally: updates the cache row if the content provider already
     * has this catalog_id, otherwise adds it. It then flips isFree, refreshes the adapter labels
     * and returns the chosen image. Nothing happens once releaseReferences has nulled either
     * store.
     */
    public void applyPurchase() {
        if(localCache!=null && database!=null) {
            if (database.rowExists(BusinessCardContentProvider.CATALOG_URI, null, "catalog_id", (long) catalogId)) {
                localCache.updateCatalog(catalogId);
            } else {
                localCache.addCatalog(catalogId);
            }
            isFree=true;
            Bundle args=getArguments();
            if(args!=null)
            {
                args.putBoolean("is_free",isFree);
            }
            if(adapter!=null)
            {
                adapter.setHideProLabel(isFree);
                adapter.notifyDataSetChanged();
            }
            // Finishes the activity only if an item was clicked earlier and imagePath is
            // non-blank.
            returnResultToCaller();
        }
    }
    /**
     * This method will make a web service call via Gson-Post-Request
     */
    public final void loadCatalogDetails() {

        final String api = AppConstants.CATALOG_URL;
        String token = SessionManager.getInstance().getSessionToken();
        // A null or empty session token skips the catalog request entirely and falls back to
        // requestAllStickers.
        if (token == null || token.length() == 0) {
            requestAllStickers();
        } else {
            CategorySyncRequest categorySyncRequest = new CategorySyncRequest();
            categorySyncRequest.setCatalogId(catalogId);
            Gson gson = new Gson();
            String singleStickerJsonRequest = gson.toJson(categorySyncRequest, CategorySyncRequest.class);
            Log.i(TAG, "API_TO_CALL: " + api + "\tRequest: \n" + singleStickerJsonRequest);

            // The indicator stays visible until hideProgressBar is called.
            showProgressBarWithoutHide();
            // The token is sent as a Bearer Authorization header.
            final String bearerTokenString = "Bearer " + token;
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", bearerTokenString);
            GsonRequest<CategoryListResponse> stickerRequest =
                    new GsonRequest<>(Request.Method.POST,
                            api, singleStickerJsonRequest, CategoryListResponse.class, headers,
                            new StickerListResponseListener(PurchaseFragment.this), new StickerErrorListener2(PurchaseFragment.this));

            if (ActivityUtils.isActivityAlive(activity9) && isAdded()) {
                stickerRequest.addHeader("api_name", api);
                stickerRequest.addHeader("request_json", singleStickerJsonRequest);
                // Volley's Cache.invalidate with fullExpire false keeps the stored entry but marks
                // it for refresh. A cached response can therefore be delivered first, followed by
                // a network refresh.
                stickerRequest.setShouldCache(true);

                RequestQueue requestQueue = RequestQueueHolder.getInstance(activity9.getApplicationContext()).getRequestQueue();
                Cache diskBasedCache = requestQueue.getCache();
                diskBasedCache.invalidate(stickerRequest.getCacheKey(), false);

                // The first DefaultRetryPolicy argument is the initial timeout in milliseconds, so
                // AppConstants.RETRY_COUNT is used as a timeout here.
                stickerRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.RETRY_COUNT,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Add the request to the RequestQueue.
                RequestQueueHolder.getInstance(activity9.getApplicationContext()).addToRequestQueue(stickerRequest);
            }

        }
    }

    /**
     * Sets RESULT_OK with "img_path" and "orientation" extras and finishes the activity. Does
     * nothing when the activity is gone or no image path has been chosen.
     */
    public void returnResultToCaller() {
        if (ActivityUtils.isActivityAlive(activity9)) {
            if (imagePath != null && !imagePath.trim().isEmpty()) {
                // Example: orientation 1 builds the portrait intent; 0 or 2 builds the landscape
                // one.
                if (orientation==1) {
                    Intent returnIntent = new Intent(activity9, BackgroundActivityPortrait.class);
                    returnIntent.putExtra("img_path", imagePath);
                    returnIntent.putExtra("orientation", orientation);
                    activity9.setResult(Activity.RESULT_OK, returnIntent);
                    activity9.finish();

                }
                else {
                    Intent returnIntent = new Intent(activity9, BackgroundActivityLandscape.class);
                    returnIntent.putExtra("img_path", imagePath);
                    returnIntent.putExtra("orientation", orientation);
                    activity9.setResult(Activity.RESULT_OK, returnIntent);
                    activity9.finish();
                }
            }
        }
    }

    public void setListener(StickerEditCallback _listener) {
        this.listener = _listener;
    }
    public void openLoginActivity() {
        // Opens BaseFragmentActivity with a PremiumFragment instance as the
        // "EXTRA_FRAGMENT_SIGNUP" extra and a bundle carrying come_from "background".
        Intent intent = new Intent(activity9, BaseFragmentActivity.class);
        PremiumFragment signupLoginFragment = new PremiumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "background");
        intent.putExtra("bundle", bundle);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", signupLoginFragment);
        startActivity(intent);
    }
    /**
     * Called from both onDestroy and onDetach; the null checks and clear() make the second call
     * harmless. Clearing stickers also empties the list the adapter is built over.
     */
    public final void releaseReferences() {
        if (activity9 != null) {
            activity9 = null;
        }
        if (database != null) {
            database = null;
        }
        if (localCache != null) {
            localCache = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (stickers != null) {
            stickers.clear();
        }
    }

    /**
     * Runs from onDestroyView. It detaches the adapter and clears its callbacks so the adapter
     * stops pointing at this fragment; onViewCreated builds them again.
     */
    public final void releaseViews() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.setItemCallback(null);
            adapter.setStickerCallback(null);
            adapter = null;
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

    }

    public final void runLayoutAnimation() {
        Log.i(TAG, " runLayoutAnimation ");

        // Assumes the view exists: recyclerView is null before onCreateView and after
        // releaseViews.
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =  AnimationUtils.loadLayoutAnimation(context, R.anim.grid_layout_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }


    /**
     * With items present, all three status views are hidden. With an empty or null list, the empty
     * view is shown and the error view hidden, while the progress bar keeps its current
     * visibility. Does nothing if any view was released.
     */
    public final void updateEmptyViewVisibility() {
        if (emptyView != null && errorView != null && errorProgressBar != null) {
            if (stickers != null && stickers.size() != 0) {
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                errorProgressBar.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }
        }
    }

    public final void updateErrorViewVisibility() {
        if (errorView != null && errorProgressBar != null && emptyView != null) {
            // A non-empty list hides everything; only an empty or null list shows the error view.
            if (stickers != null && stickers.size() != 0) {
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                errorProgressBar.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onItemClick(int position, String path) {
        // The path is stored before branching so a later applyPurchase or returnResultToCaller can
        // return it.
        imagePath=path;
        if(isFree)
        {
            // Unlocked items go straight to the background tab; locked ones ask the parent
            // fragment to show its purchase dialog.
            changeToBackgroundTab();
        }else {
            BackgroundOptFragment bg = (BackgroundOptFragment) getParentFragment();
            if (bg != null && bg instanceof BackgroundOptFragment) {
                bg.showPurchaseDialog();
            }
        }
    }
    public final void changeToBackgroundTab() {
        if (ActivityUtils.isActivityAlive(getActivity()) && isAdded()) {
            // Looks up BackgroundOptFragment by its class-name tag in the activity's fragment
            // manager, not through getParentFragment as onItemClick does.
            Fragment bg = getActivity().getSupportFragmentManager().findFragmentByTag(BackgroundOptFragment.class.getName());
            if(bg!=null && bg instanceof BackgroundOptFragment)
            {
                BackgroundOptFragment backgroundOptFragment=(BackgroundOptFragment) bg;
                backgroundOptFragment.showInterstitialOrSticker();
            }else {
                Log.e(TAG, "cannot change tab its null...");
            }
        }else {
            Log.e(TAG, "cannot change tab its null...");
        }
    }

    public final void hideProgressBar() {
        if (progressIndicator != null)
            progressIndicator.setVisibility(View.GONE);
    }

    public final void showProgressBarWithoutHide() {
        if (progressIndicator != null)
            progressIndicator.setVisibility(View.VISIBLE);
    }
    /**
     * The remaining AdapterListener callbacks are no-ops here.
     */
    @Override
    public void onItemClick(int position, Object data) {

    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {

    }

    @Override
    public void onItemClick(View v, int position) {

    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        releaseReferences();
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
        releaseReferences();
    }

    /**
     * Re-checks the unlock state on each resume, because a purchase or premium upgrade may have
     * happened in another screen. Example: opened with isFree false; the user becomes premium
     * elsewhere; on return isPurchased gives true, so the arguments and adapter labels are
     * updated.
     */
    @Override
    public void onResume() {
        super.onResume();

        // check if this catalog is purchased
        boolean isPurchase=isPurchased(catalogId,isFree);

        Log.i(TAG, "onResume: :)  isPurchase : "+isFree+" CheckIsPurchase : "+isPurchase);

        if(isPurchase!=isFree)
        {
            isFree=isPurchase;
            Bundle args=getArguments();
            if(args!=null)
            {
                args.putBoolean("is_free",isFree);
            }
            if(adapter!=null)
            {
                adapter.setHideProLabel(isFree);
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Returns true if the flag is already set, the session is premium, or catalogId is among the
     * local cache's catalog ids. Because a true flag short-circuits, onResume can turn a catalog
     * from locked to unlocked but never back.
     */
    public final boolean isPurchased(int catalogId,boolean isFreeFromIntent)
    {
        //skip further processing if already passed as purchased
        if(isFreeFromIntent)
        {
            return true;
        }else {
            if (SessionManager.getInstance().isPremiumUser()) {
                return true;
            } else if (localCache != null) {
                // Works on a copy of the cached ids; a null localCache after releaseReferences
                // simply yields false.
                ArrayList<Integer> freeCatIds = new ArrayList<>(localCache.getFreeCatalogIds());
                if (freeCatIds.size() > 0 && freeCatIds.contains(catalogId))
                    return true;
            }
            return false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The error view's click listener is attached only after onCreateView has found the view.
        errorView.setOnClickListener(new ShowOnClickListener4(this));

        // The adapter must exist before loadCatalogDetails starts, so that response listeners have
        // an adapter to update.
        adapter = new ImageAdapter2(activity9, new ImageLoader(activity9.getApplicationContext()), stickers);
        adapter.setHideProLabel(isFree);
        adapter.setItemCallback(this);

        recyclerView.setAdapter(adapter);

        Log.i(TAG, "get All Sticker by Id :"+catalogId);
        loadCatalogDetails();
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
        Log.i(TAG, "isVisibleToUser; " + isFragmentVisible_+"-> "+catalogId);

        Log.i(TAG, "isVisibleToUser; " + isFragmentVisible_+"-> "+catalogId);
    }


    /**
     * Appends items whose imgId is not in a snapshot taken before the loop, and returns how many
     * were added. Because the snapshot is not updated, duplicates within the incoming list are all
     * added. Example: existing ids {3,5} and incoming {5,7,7} add 7 twice and return 2.
     */
    public final int addNewStickers(ArrayList<BackgroundItem> catalogDetailLocalArrayList) {
        int newStickerAdd = 0;
        ArrayList<BackgroundItem> tempStickerList = new ArrayList<>();
        tempStickerList.addAll(stickers);

        Log.i(TAG, "CatalogDetailList size: " + stickers.size());
        for (BackgroundItem item : catalogDetailLocalArrayList) {
            int newId = item.getImgId();
            boolean isAvailableInLocalCache = false;
            for(BackgroundItem localItem:tempStickerList)
            {
                if(localItem!=null && localItem.getImgId()==newId)
                    isAvailableInLocalCache=true;
            }
            if (!isAvailableInLocalCache) {
                stickers.add(item);
                newStickerAdd++;
            }
        }
        return newStickerAdd;
    }


}
