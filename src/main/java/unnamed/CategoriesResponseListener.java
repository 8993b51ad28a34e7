/*
 * Handles a successful category-list reply for the category list fragment. It stops the refresh
 * indicator first. Then, only while the host activity is alive and the fragment attached, it walks
 * the returned catalogs and upserts each featured one into local storage, keyed by its sync
 * catalog id. It always finishes by asking the fragment to append new categories, even after a
 * null response, an empty list or a detached fragment.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.core.database.providers.BusinessCardContentProvider;

public class CategoriesResponseListener implements Response.Listener<CategoryResponse> {
    public final CategoryListFragment fragment;

    public CategoriesResponseListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(CategoryResponse response) {
        // Runs before any check so the spinner clears even when the response is thrown away.
        CategoryListFragment.callStopRefreshing(fragment);
        if (ActivityUtils.isActivityAlive(CategoryListFragment.getHostActivity(fragment)) && fragment.isAdded()) {
            if (response == null || response.getData() == null) {
                Log.e("HomeCategoriesFragment", "Response Getting Null. ");
            } else if (response.getData().getCategoryList() != null) {
                if (response.getData().getCategoryList().size() > 0) {
                    Log.i("HomeCategoriesFragment", "Category List :" + response.getData().getCategoryList().size());
                    for (Catalog catalog : response.getData().getCategoryList()) {
                        // Only catalogs whose featured flag is 1 are stored. Non-featured
                        // catalogs, or a missing content store or repository, leave the database
                        // untouched.
                        if (catalog.getIsFeatured().intValue() == 1 && CategoryListFragment.getContentStore(fragment) != null && CategoryListFragment.getCategoryRepository(fragment) != null) {
                            // If a row with the same sync_catalog_id already exists it is updated
                            // rather than inserted, so repeated refreshes do not add duplicate
                            // categories.
                            if (CategoryListFragment.getContentStore(fragment).rowExists(BusinessCardContentProvider.catalogUri, null, "sync_catalog_id", Long.valueOf(catalog.getCatalogId().intValue()))) {
                                CategoryListFragment.getCategoryRepository(fragment).updateCategory(catalog);
                            } else {
                                CategoryListFragment.getCategoryRepository(fragment).addCategory(catalog);
                            }
                        }
                    }
                } else {
                    Log.e("HomeCategoriesFragment", "Sample List size getting 0");
                }
            } else {
                Log.e("HomeCategoriesFragment", "List Getting Null. ");
            }
        } else {
            Log.e("HomeCategoriesFragment", "Activity Getting Null. ");
        }
        CategoryListFragment.callAppendNewCategories(fragment);
    }
}
