package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the guest login of a category's template page: tells the user why, and ends the
 * page load (the error view when the list is empty, the "load more" row to try again).
 */
public class LoginErrorListener implements Response.ErrorListener {

    public final SampleImageListFragment fragment;
    public final int page;

    public LoginErrorListener(SampleImageListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (ActivityUtils.isActivityAlive(SampleImageListFragment.activityOf(fragment)) && fragment.isAdded()) {
            String message = ErrorFormatter.getErrorMessage(error, SampleImageListFragment.activityOf(fragment));
            Log.e(SampleImageListFragment.TAG, "doGuestLoginRequest Response:" + message);
            SampleImageListFragment.showSnackBarOf(fragment, message);
            SampleImageListFragment.handleLoadStateOf(fragment, page, true);
        }
    }
}
