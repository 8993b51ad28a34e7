/*
 * Shows a scrollable list of catalogs, led by a fixed "custom design" entry, and opens the
 * matching screen when an item is tapped. Categories come first from the local CatalogRepository.
 * When it holds none, a network call is made: a sync request when a session token exists,
 * otherwise a plain list request. The response and error listeners report back through the static
 * accessors below. The lifecycle callbacks set the activity in onAttach, build the repository and
 * store in onCreate, bind views in onCreateView, wire listeners, adapter and data in
 * onViewCreated, then drop views and references on the way down.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bg.covermaker.R;
import com.google.gson.Gson;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import androidx.core.content.ContextCompat;

public class CategoryListFragment extends BaseFragment3 implements AdapterListener {
    private static final String TAG = "HomeCategoriesFragment";

    public RecyclerView categoryList;
    public RelativeLayout emptyView;
    public CardView searchCard;
    public EditText searchInput;
    public SwipeRefreshLayout swipeRefresh;
    public CategoryAdapter adapter;
    /**
     * Backing list shared with the adapter. After populateCategories runs, index 0 holds the
     * placeholder with id -1, so a list of size 1 holds no real catalog.
     */
    public ArrayList<Catalog> categories = new ArrayList<>();
    public Activity activity;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    /**
     * Paired colour lists read by createGradientDrawables: entry i of each list forms one
     * gradient. Both are appended to on each call and emptied in clearViews.
     */
    public ArrayList<String> startColors = new ArrayList<>();
    public ArrayList<String> endColors = new ArrayList<>();
    public CatalogRepository categoryRepository;
    /**
     * Read from a string resource in onAttach and sent in the sync request; it stays 0 until then.
     */
    public int subCategoryId = 0;
    public ContentStore contentStore;

    // Accessors used by the fragment's listener classes
    public static void callReloadCategories(CategoryListFragment fragment) {
        fragment.reloadCategories();
    }

    public static ProgressBar getErrorProgressBar(CategoryListFragment fragment) {
        return fragment.errorProgressBar;
    }

    public static RecyclerView getCategoryList(CategoryListFragment fragment) {
        return fragment.categoryList;
    }

    public static void callShowErrorView(CategoryListFragment fragment) {
        fragment.showErrorView();
    }

    public static ArrayList<Catalog> getCategories(CategoryListFragment fragment) {
        return fragment.categories;
    }

    public static CategoryAdapter getAdapter(CategoryListFragment fragment) {
        return fragment.adapter;
    }

    public static void callStopRefreshing(CategoryListFragment fragment) {
        fragment.stopRefreshing();
    }

    public static Activity getHostActivity(CategoryListFragment fragment) {
        return fragment.activity;
    }

    public static ContentStore getContentStore(CategoryListFragment fragment) {
        return fragment.contentStore;
    }

    public static CatalogRepository getCategoryRepository(CategoryListFragment fragment) {
        return fragment.categoryRepository;
    }

    public static void callAppendNewCategories(CategoryListFragment fragment) {
        fragment.appendNewCategories();
    }

    /**
     * Called from both onDestroy and onDetach, so it runs twice in a normal teardown. Afterwards
     * getLocalCategories returns an empty list because categoryRepository is null.
     */
    public final void releaseReferences() {
        if (activity != null) {
            activity = null;
        }
        if (categoryRepository != null) {
            categoryRepository = null;
        }
        if (contentStore != null) {
            contentStore = null;
        }
    }

    /**
     * Returns a new list holding every stored category, or an empty list once the repository has
     * been released. Callers can add to or clear the result without changing the repository's own
     * list.
     */
    public final ArrayList<Catalog> getLocalCategories() {
        ArrayList<Catalog> catalogs = new ArrayList<>();
        if (categoryRepository != null) {
            catalogs.clear();
            catalogs.addAll(categoryRepository.getAllCategories());
            Log.i(TAG, "Total Category : " + catalogs.size());
        }
        return catalogs;
    }

    /**
     * Builds one left-to-right two-colour gradient per entry, pairing startColors.get(i) with
     * endColors.get(i). With the 26 pairs below it returns 26 drawables; index 0 runs from the
     * first start colour to the first end colour. The loop is bounded by startColors, so endColors
     * needs at least as many entries. Color.parseColor throws IllegalArgumentException on a
     * malformed string.
     */
    public final ArrayList<GradientDrawable> createGradientDrawables() {

        ArrayList<GradientDrawable> gradientDrawables = new ArrayList<>();

        startColors.add("#d62739");
        startColors.add("#506ff1");
        startColors.add("#6095fd");
        startColors.add("#d57eeb");
        startColors.add("#fdbd72");
        startColors.add("#00bcff");
        startColors.add("#6e7cff");
        startColors.add("#a339c9");
        startColors.add("#36c930");
        startColors.add("#26e9a3");
        startColors.add("#8d53df");
        startColors.add("#f093fb");
        startColors.add("#4facfe");
        startColors.add("#43e97b");
        startColors.add("#fa709a");
        startColors.add("#30cfd0");
        startColors.add("#667eea");
        startColors.add("#2af598");
        startColors.add("#ff0844");
        startColors.add("#ff758c");
        startColors.add("#f83600");
        startColors.add("#874da2");
        startColors.add("#0fd850");
        startColors.add("#209cff");
        startColors.add("#243949"); // (Darkish Blue)
        startColors.add("#616161");


        endColors.add("#ed5565");
        endColors.add("#e58df2");
        endColors.add("#96fcf7");
        endColors.add("#fcc889");
        endColors.add("#ff9997");
        endColors.add("#40d3f9");
        endColors.add("#ff53ff");
        endColors.add("#ef7b7b");
        endColors.add("#cfe14b");
        endColors.add("#0fbdd9");
        endColors.add("#6ebdf4");
        endColors.add("#f5576c");
        endColors.add("#00f2fe");
        endColors.add("#38f9d7");
        endColors.add("#fee140");
        endColors.add("#330867");
        endColors.add("#764ba2");
        endColors.add("#009efd");
        endColors.add("#ffb199");
        endColors.add("#ff7eb3");
        endColors.add("#f9d423");
        endColors.add("#c43a30");
        endColors.add("#f9f047");
        endColors.add("#68e0cf");
        endColors.add("#517fa4");
        endColors.add("#9bc5c3");


        for (int i = 0; i < startColors.size(); i++) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{
                            Color.parseColor(startColors.get(i)),
                            Color.parseColor(endColors.get(i))
                    });
            gradientDrawables.add(gradientDrawable);
        }
        return gradientDrawables;
    }

    /**
     * Hides the error panel and its spinner and restores the search card's raised elevation,
     * undoing showErrorView. It does nothing once the views are cleared or the activity is no
     * longer alive.
     */
    public final void showContent() {
        if (errorView != null && errorProgressBar != null) {
            if (ActivityUtils.isActivityAlive(activity)) {
                searchCard.setCardElevation(getResources().getDimension(R.dimen.dim_3));
                errorView.setVisibility(View.GONE);
                errorProgressBar.setVisibility(View.GONE);
            }
        }
    }

    public final void stopRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Rebuilds the list from scratch: the custom-design placeholder (id -1) first, then every
     * locally stored catalog. When storage is empty, the list keeps just the placeholder and a
     * network load starts instead.
     */
    public final void populateCategories() {
        categories.clear();
        // onItemClick treats id -1 as the custom design entry and opens CustomRatioFragment
        // instead of a catalog.
        categories.add(new Catalog(-1, getString(R.string.btnCustomDesign), 0));
        ArrayList<Catalog> localCategories = new ArrayList<>(getLocalCategories());
        if (localCategories.size() > 0) {
            categories.addAll(localCategories);
            adapter.notifyItemInserted(adapter.getItemCount());
            adapter.restoreFullList();
            showContent();
            emptyView.setVisibility(View.GONE);
            categoryList.setVisibility(View.VISIBLE);
        } else {
            reloadCategories();
        }
    }

    /**
     * Must run before populateCategories, which notifies this adapter. The adapter gets the same
     * categories list object, so later changes to that list show once the adapter is notified.
     */
    public final void setupAdapter() {
        adapter = new CategoryAdapter(activity, categories, createGradientDrawables());
        adapter.setListener(this);
        categoryList.setAdapter(adapter);
    }

    /**
     * Entry point for a network load with the refresh indicator requested.
     */
    public final void reloadCategories() {
        loadCategories(true);
    }

    /**
     * Run from onDestroyView. Detaches the adapter and its listener and drops every view
     * reference. It also empties the data and colour lists, so a recreated view starts with an
     * empty list and createGradientDrawables does not add the colours a second time.
     */
    public final void clearViews() {
        if (categoryList != null) {
            categoryList.setAdapter(null);
            categoryList = null;
        }

        if (adapter != null) {
            adapter.setListener(null);
            adapter = null;
        }

        if (emptyView != null) {
            emptyView = null;
        }

        if (errorView != null) {
            errorView = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        if (searchCard != null) {
            searchCard = null;
        }

        if (searchInput != null) {
            searchInput = null;
        }

        if (swipeRefresh != null) {
            swipeRefresh = null;
        }

        if (categories != null) {
            categories.clear();
        }

        if (startColors != null) {
            startColors.clear();
        }

        if (endColors != null) {
            endColors.clear();
        }
    }

    /**
     * The threshold of 2 counts the placeholder. A list of [placeholder -1, one catalog] keeps the
     * content visible. The placeholder alone shows the error panel with its spinner hidden and the
     * search card flattened to elevation 0.
     */
    public final void showErrorView() {

        Log.i(TAG, " showErrorView : " + categories.size());
        if (categories != null && categories.size() >= 2) {
            showContent();
        } else if (errorView != null && errorProgressBar != null && emptyView != null) {
            searchCard.setCardElevation(0);
            errorView.setVisibility(View.VISIBLE);
            errorProgressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void startRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
    }

    /**
     * Reads storage again and adds only catalogs whose ids are not yet in the list, so repeated
     * calls append without duplicates. If nothing is new, showErrorView picks content or the error
     * panel from the current list size.
     */
    public final void appendNewCategories() {
        ArrayList<Catalog> oldCategoryList = getLocalCategories();
        ArrayList<Catalog> newCategories = new ArrayList<>(filterNewCategories(oldCategoryList));
        if (newCategories.size() > 0) {

            categories.addAll(newCategories);
            adapter.notifyItemInserted(adapter.getItemCount());
            adapter.restoreFullList();
            showContent();
            if (emptyView != null && categoryList != null) {
                emptyView.setVisibility(View.GONE);
                categoryList.setVisibility(View.VISIBLE);
            }
        } else {
            showErrorView();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the activity field of BaseFragment3 after super.onAttach has run; onCreate and
        // onCreateView depend on this copy.
        activity = super.activity;
        // Integer.valueOf throws NumberFormatException if the resource is not a whole number.
        subCategoryId = Integer.valueOf(getString(R.string.sticker_sub_cat_id));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity set in onAttach, which the lifecycle calls before onCreate.
        categoryRepository = new CatalogRepository(activity);
        contentStore = new ContentStore(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_category_list, container, false);

        categoryList = view.findViewById(R.id.listAllCategory);
        emptyView = view.findViewById(R.id.emptyView);
        searchCard = view.findViewById(R.id.laySearch);
        searchInput = view.findViewById(R.id.searchIP);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);

        // Turns off the pull-to-refresh gesture, so a swipe does not trigger the refresh listener
        // set in onViewCreated.
        swipeRefresh.setEnabled(false);


        errorView = view.findViewById(R.id.errorView);
        TextView errorText = view.findViewById(R.id.labelError);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);

        // Fills the app name into the error message format string.
        String formattedErrorMsg = String.format(getString(R.string.err_error_list), getString(R.string.app_name));
        errorText.setText(formattedErrorMsg);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity.getApplicationContext());
        categoryList.setLayoutManager(linearLayoutManager);

        return view;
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
        clearViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        releaseReferences();
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
        // The empty view replaces the list while isChecked is true, and the list comes back when
        // it is false. Calls arriving after clearViews are ignored.
        Log.i(TAG, "isChecked : " + isChecked);
        if (emptyView != null && categoryList != null) {
            if (isChecked) {
                emptyView.setVisibility(View.VISIBLE);
                categoryList.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                categoryList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(int position, String categoryName) {

    }

    @Override
    public void onItemClick(int position, Object object) {
        // Only Catalog items are expected. Any other object makes the cast throw, and a null makes
        // getCatalogId throw. Either is caught and printed, so the tap does nothing.
        try {
            Catalog catalog = (Catalog) object;
            if (catalog.getCatalogId() != -1) {
                openCatalog(catalog.getCatalogId());
            } else {
                openFragmentActivity(new CustomRatioFragment());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Configure the refreshing colors
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorStart),
                ContextCompat.getColor(activity, R.color.colorAccent),
                ContextCompat.getColor(activity, R.color.colorEnd));

        // Listeners receive the fragment itself and reach its fields through the static accessors
        // above.
        swipeRefresh.setOnRefreshListener(new CategoryRefreshListener(this));

        errorView.setOnClickListener(new ErrorRetryClickListener(this));

        // Order matters: the adapter must exist before populateCategories notifies it.
        setupAdapter();
        populateCategories();


        searchInput.addTextChangedListener(new SearchTextWatcher(this));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Lets listener classes start the unauthenticated list request with their own valueChanged and
     * showProgress values.
     */
    public static void callFetchCategories(CategoryListFragment fragment, int valueChanged, boolean showProgress) {
        fragment.fetchCategories(valueChanged, showProgress);
    }

    /**
     * With a null or empty session token, falls back to fetchCategories(0, showProgressBar)
     * without starting the indicator. Otherwise it posts a JSON sync request carrying
     * subCategoryId, the stored last sync time and a Bearer header. CategoriesResponseListener
     * handles the reply, and CategoryErrorListener gets the same showProgressBar flag. Any
     * exception while building or queueing is printed and dropped.
     */
    public void loadCategories(boolean showProgressBar) {
        try {
            String authToken = SessionManager.getInstance().getAuthToken();

            if (authToken == null || authToken.length() == 0) {
                fetchCategories(0, showProgressBar);
                return;
            }

            if (showProgressBar) {
                startRefreshing();
            }

            CategorySyncRequest categorySyncRequest = new CategorySyncRequest();
            categorySyncRequest.setSubCategoryId(subCategoryId);
            categorySyncRequest.setLastSyncTime(SessionManager.getInstance().getLastSyncTime());
            String json = new Gson().toJson(categorySyncRequest, CategorySyncRequest.class);

            String API_TO_CALL = AppConstants.CATEGORY_SYNC_URL;

            Log.i(TAG, "TOKEN: <redacted>");

            Map<String, String> headerParams = new HashMap<>();
            headerParams.put("Authorization", "Bearer " + authToken);

            Log.i(TAG, "API_TO_CALL: " + API_TO_CALL + "\tRequest: " + "\n" + json);

            GsonRequest<CategoryResponse> request = new GsonRequest<>(
                    Request.Method.POST,
                    API_TO_CALL,
                    json,
                    CategoryResponse.class,
                    headerParams,
                    new CategoriesResponseListener(this),
                    new CategoryErrorListener(this, showProgressBar)
            );
            request.setShouldCache(false);
            // Volley waits TIMEOUT_MS and retries once. The retry keeps the same timeout because
            // the backoff multiplier is 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT_MS, 1, 1.0f));
            // Add the request to the RequestQueue.
            RequestQueueHolder.getQueue(activity.getApplicationContext()).add(request);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens BusinessCardMainActivity with the catalog id under "catalog_id"; this is skipped when
     * the activity is gone.
     */
    public final void openCatalog(int catalogId) {
        try {
            if (ActivityUtils.isActivityAlive(activity)) {
                Intent intent = new Intent(activity, BusinessCardMainActivity.class);
                intent.putExtra("catalog_id", catalogId);
                startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the entries of catalogList whose id matches no entry in categories, in their
     * original order. For categories with ids [-1, 5] and catalogList ids [5, 7], it returns only
     * the catalog with id 7. Null entries in categories are skipped. Comparison is on id only, so
     * a changed catalog with a known id is not returned.
     */
    public final ArrayList<Catalog> filterNewCategories(ArrayList<Catalog> catalogList) {
        ArrayList<Catalog> newCategory = new ArrayList<>();
        ArrayList<Catalog> categoryListItem = new ArrayList<>();
        categoryListItem.addAll(categories);
        Log.i(TAG, "categoryList size: " + categories.size());
        for (Catalog catalog : catalogList) {
            boolean isNewCatalog = true;
            int catalogId = catalog.getCatalogId();
            for (Catalog categoryListItem1 : categoryListItem) {
                if (categoryListItem1 != null && categoryListItem1.getCatalogId() == catalogId) {
                    isNewCatalog = false;
                }
            }

            Log.i(TAG, "Catalog_id: " + catalog.getCatalogId());
            if (isNewCatalog) {
                newCategory.add(catalog);
            }
        }
        return newCategory;
    }

    /**
     * Requests the category list without an authorization header.
     */
    public final void fetchCategories(int valueChanged, boolean showProgress) {
        try {
            String API_TO_CALL = AppConstants.CATEGORY_LIST_URL;
            Log.i(TAG, "API_TO_CALL: " + API_TO_CALL + "\nRequest:{}");

            // Sends "{}" as the body and no headers. GuestLoginListener gets valueChanged and
            // showProgress, and PageErrorListener handles failures.
            GsonRequest<CategoryListResponse2> request = new GsonRequest<>(
                    Request.Method.POST,
                    API_TO_CALL,
                    "{}",
                    CategoryListResponse2.class,
                    null,
                    new GuestLoginListener(this, valueChanged, showProgress),
                    new PageErrorListener(this)
            );

            // Unlike loadCategories, the request is built but not queued when the activity is no
            // longer alive.
            if (ActivityUtils.isActivityAlive(activity)) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT_MS, 1, 1.0f));
                // Add the request to the RequestQueue.
                RequestQueueHolder.getQueue(activity.getApplicationContext()).add(request);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts BaseFragmentActivity with the given fragment object as the "EXTRA_FRAGMENT_SIGNUP"
     * extra; onItemClick passes a CustomRatioFragment for the placeholder entry.
     */
    public final void openFragmentActivity(BaseFragment2 signUpFragment) {
        Intent intent = new Intent(activity, BaseFragmentActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", signUpFragment);
        startActivity(intent);
    }

}
