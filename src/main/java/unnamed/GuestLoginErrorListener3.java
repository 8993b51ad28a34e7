/*
 * Handles a failed guest-login request for the fragment. It logs the message and clears the
 * progress bar and refresh indicator. It shows a long snackbar with a formatted error only while
 * the activity is alive and the fragment is added. It refreshes the error view last on every path.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public class GuestLoginErrorListener3 implements Response.ErrorListener {
    public final AdvertiseFragment fragment;

    public GuestLoginErrorListener3(AdvertiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e(AdvertiseFragment.getLogTag(), "doGuestLoginRequest Response:" + volleyError.getMessage());
        AdvertiseFragment.hideProgressBarFor(fragment);
        AdvertiseFragment.hideRefreshingFor(fragment);
        if (ActivityUtils.isActivityAlive(AdvertiseFragment.getActivityFor(fragment)) && fragment.isAdded()) {
            String message = ErrorFormatter.getErrorMessage(volleyError, AdvertiseFragment.getActivityFor(fragment));
            Snackbar.make(AdvertiseFragment.getFirstFiveRecyclerViewFor(fragment), message, Snackbar.LENGTH_LONG).show();
        }
        AdvertiseFragment.updateErrorViewFor(fragment);
    }
}
