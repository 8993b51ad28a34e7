/*
 * Handles a failed guest-login request from BackgroundOptFragment by logging the message, then
 * calling setupIfEmptyOf on the fragment.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GuestLoginErrorListener5 implements Response.ErrorListener {
    public final BackgroundOptFragment fragment;

    public GuestLoginErrorListener5(BackgroundOptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("BackgroundOptFragment", "doGuestLoginRequest Response:" + error.getMessage());
        // UI work is skipped if the activity is gone or the fragment was detached before the error
        // arrived.
        if (ActivityUtils.isActivityAlive(BackgroundOptFragment.getActivity2(this.fragment)) && this.fragment.isAdded()) {
            // The formatted message returned here is not used.
            ErrorFormatter.getErrorMessage(error, BackgroundOptFragment.getActivity2(this.fragment));
            BackgroundOptFragment.setupIfEmptyOf(this.fragment);
        }
    }
}
