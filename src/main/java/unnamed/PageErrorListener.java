/*
 * Volley error listener for the guest login of the category list. It acts only while the host
 * activity is alive and the fragment is added, and it turns the error into a readable message
 * before updating the screen.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

/**
 * Failure of the categories' guest login: stops the refresh, shows the error view and the
 * reason in a snackbar.
 */
public class PageErrorListener implements Response.ErrorListener {

    public final CategoryListFragment fragment;

    public PageErrorListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A reply that arrives after the screen has gone is dropped here, so no view is touched.
        if (ActivityUtils.isActivityAlive(CategoryListFragment.getHostActivity(fragment)) && fragment.isAdded()) {
            String message = ErrorFormatter.getErrorMessage(error, CategoryListFragment.getHostActivity(fragment));
            Log.e("HomeCategoriesFragment", "doGuestLoginRequest Response:" + message);
            CategoryListFragment.callStopRefreshing(fragment);
            CategoryListFragment.callShowErrorView(fragment);
            // The snackbar needs the category list as its anchor view and a non-null message; if
            // either is missing, only the error view is shown.
            if (CategoryListFragment.getCategoryList(fragment) != null && message != null) {
                Snackbar.make(CategoryListFragment.getCategoryList(fragment), message, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
