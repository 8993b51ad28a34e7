/*
 * Volley error handler for the sample image list request, which acts only while the fragment is
 * added and its activity is alive. An ApiError with code 400 requests the page again. Code 401
 * with a non-empty cause stores that cause as the new session token and fetches again. Other API
 * codes show the error message, and a non-API error shows a fixed no-internet message; both paths
 * then update the load state with true.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.covermaker.R;

/**
 * This is the sticker list error listener
 */
public class StickerListErrorListener implements Response.ErrorListener {

    /**
     * The Sticker fragment
     */
    public final SampleImageListFragment fragment;

    /**
     * The Category ID
     */
    public final Integer categoryId;

    /**
     * The Show on error
     */
    public final Boolean showOnError;

    /**
     * Instantiates a new sticker list error listener
     *
     * @param fragment the fragment
     * @param categoryId the category ID
     * @param showOnError the show on error
     */
    public StickerListErrorListener(SampleImageListFragment fragment, Integer categoryId, Boolean showOnError) {
        this.fragment = fragment;
        this.categoryId = categoryId;
        this.showOnError = showOnError;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {

        // Both checks are needed, because the callback can arrive after the user has left the
        // screen.
        if (ActivityUtils.isActivityAlive(SampleImageListFragment.activityOf(this.fragment)) && this.fragment.isAdded()) {
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                Log.e(SampleImageListFragment.TAG, "Status Code: " + apiError.getCode());
                // True means the error is shown to the user; only the 401 path with a usable cause
                // clears it.
                boolean i = true;
                switch (apiError.getCode()) {
                    case 400:
                        // The flag stays true, so a 400 both repeats the request and shows the
                        // snackbar.
                        SampleImageListFragment.requestPageOf(this.fragment, this.categoryId, this.showOnError);
                        break;
                    case 401:
                        String errCause = apiError.getErrCause();
                        // A null or empty cause leaves the flag true, so the 401 is reported like
                        // any other error with no refetch.
                        if (errCause != null && !errCause.isEmpty()) {
                            i = false;
                            // The new token is stored before the fetch so that the repeated call
                            // uses it.
                            SessionManager.getInstance().setSessionToken(errCause);
                            SampleImageListFragment.fetchPageOf(this.fragment, this.categoryId, this.showOnError);
                        }
                        break;

                }

                if (i) {
                    Log.e(SampleImageListFragment.TAG, "getAllSample Response:" + apiError.getMessage());
                    // Shows the raw Volley message, not the formatted text used in the branch
                    // below.
                    SampleImageListFragment.showSnackBarOf(this.fragment,volleyError.getMessage());
                    SampleImageListFragment.handleLoadStateOf(this.fragment, this.categoryId, true);
                }
            } else {
                // The formatted message is only logged; the user sees the fixed string instead.
                String string = ErrorFormatter.getErrorMessage(volleyError, SampleImageListFragment.activityOf(this.fragment));
                Log.e(SampleImageListFragment.TAG, "getAllSample Response:" + string);
                SampleImageListFragment.showSnackBarOf(this.fragment,this.fragment.getString(R.string.err_no_internet_templates));
                SampleImageListFragment.handleLoadStateOf(this.fragment, this.categoryId, true);
            }
        }
    }
}
