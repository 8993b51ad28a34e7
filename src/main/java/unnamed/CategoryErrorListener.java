/*
 * Handles a failed category-list request for a CategoryListFragment, and does nothing unless the
 * host activity is still alive. An ApiError with a 401 code and a non-empty error cause stores
 * that cause in the SessionManager singleton and reloads categories. A 401 without a cause stops
 * silently. Every other ApiError code, including 400, logs, shows the error's own message in a
 * Snackbar on the category list, stops refreshing and shows the error view. Any other VolleyError
 * gets the same treatment but shows a fixed no-internet message.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.covermaker.R;
import com.google.android.material.snackbar.Snackbar;

public class CategoryErrorListener implements Response.ErrorListener {
    public final CategoryListFragment fragment;
    /**
     * Passed unchanged to both the 400 fetch call and the 401 reload.
     */
    public final boolean retry;

    public CategoryErrorListener(CategoryListFragment fragment, boolean retry) {
        this.fragment = fragment;
        this.retry = retry;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (ActivityUtils.isActivityAlive(CategoryListFragment.getHostActivity(fragment))) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                Log.e("HomeCategoriesFragment", "Status Code: " + apiError.getCode());
                switch (apiError.getCode()) {
                    case 400:
                        // break only leaves the switch, so after this call a 400 still reaches the
                        // Snackbar and error view below.
                        CategoryListFragment.callFetchCategories(this.fragment, 0, this.retry);
                        break;
                    case 401:
                        String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            SessionManager.getInstance().setErrCause(errCause);
                            this.fragment.loadCategories(this.retry);
                            return;
                        }
                        // A 401 with no cause skips all user-facing feedback.
                        return;
                    default:
                        break;
                }
                Log.e("HomeCategoriesFragment", "getAllCategory Response:" + apiError.getMessage());
                Snackbar.make(CategoryListFragment.getCategoryList(this.fragment), error.getMessage(), Snackbar.LENGTH_LONG).show();
                CategoryListFragment.callStopRefreshing(this.fragment);
                CategoryListFragment.callShowErrorView(this.fragment);
                return;
            }
            // Any VolleyError that is not an ApiError is formatted only for the log; the user sees
            // a string resource instead of the error text.
            Log.e("HomeCategoriesFragment", "getAllCategory Response:" + ErrorFormatter.getErrorMessage(error, CategoryListFragment.getHostActivity(fragment)));
            Snackbar.make(CategoryListFragment.getCategoryList(this.fragment), this.fragment.getString(R.string.err_no_internet_categories), Snackbar.LENGTH_LONG).show();
            CategoryListFragment.callStopRefreshing(this.fragment);
            CategoryListFragment.callShowErrorView(this.fragment);
        }
    }
}
