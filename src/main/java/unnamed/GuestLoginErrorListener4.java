/*
 * Handles a failed guest-login Volley request for AdsGamesFragment. It logs the message, hides the
 * progress bar and stops refreshing. It shows a long Snackbar with the formatted error only while
 * the host activity is alive and the fragment is attached, then shows the error view in either
 * case.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public class GuestLoginErrorListener4 implements Response.ErrorListener {
    public final AdsGamesFragment fragment;
    public GuestLoginErrorListener4(AdsGamesFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(AdsGamesFragment.getLogTag(), "doGuestLoginRequest Response:" + error.getMessage());
        AdsGamesFragment.hideProgressBarFor(fragment);
        AdsGamesFragment.stopRefreshingFor(fragment);

        if (ActivityUtils.isActivityAlive(AdsGamesFragment.getHostActivity(fragment)) && fragment.isAdded()) {
            String errMsg = ErrorFormatter.getErrorMessage(error, AdsGamesFragment.getHostActivity(fragment));
            Snackbar.make(AdsGamesFragment.getFirstFiveList(fragment), errMsg, Snackbar.LENGTH_LONG).show();
        }
        AdsGamesFragment.showErrorViewFor(fragment);
    }
}
