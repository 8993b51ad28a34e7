package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the FEATURED tab's guest login: shown to the user, and the page load ends (the
 * error view when the list is empty, the "load more" row to try again).
 */
public class ErrorListener implements Response.ErrorListener {

    public final SampleImageListFragment2 fragment;
    public final int page;

    public ErrorListener(SampleImageListFragment2 fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (ActivityUtils.isActivityAlive(SampleImageListFragment2.getActivity(fragment)) && fragment.isAdded()) {
            String message = ErrorFormatter.getErrorMessage(error, SampleImageListFragment2.getActivity(fragment));
            Log.e(SampleImageListFragment2.TAG, "doGuestLoginRequest Response:" + message);
            SampleImageListFragment2.showSnackbar(fragment, message);
            SampleImageListFragment2.onPageLoaded(fragment, page, true);
        }
    }
}
