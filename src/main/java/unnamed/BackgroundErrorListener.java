/*
 * Volley error handler for the background catalog request made by BackgroundOptFragment. It acts
 * only while the fragment's activity is alive and the fragment is attached. A 400 requests the
 * catalog with argument 1. A 401 whose cause carries a new token stores that token and reloads
 * with the same retry flag. Any other error falls back to the empty state. The progress bar is
 * hidden in every case.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BackgroundErrorListener implements Response.ErrorListener {

    public final BackgroundOptFragment fragment;
    /**
     * Passed back unchanged to loadCatalogsOf when a 401 supplies a fresh token.
     */
    public final Boolean retry;

    public BackgroundErrorListener(BackgroundOptFragment fragment, Boolean retry) {
        this.fragment = fragment;
        this.retry = retry;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("BackgroundOptFragment", "Response:" + error.getMessage());
        boolean callErrorHandling = true;
        // Skips all UI work when the host activity is gone or the fragment is detached.
        if (ActivityUtils.isActivityAlive(BackgroundOptFragment.getActivity2(fragment)) &&
                fragment.isAdded()) {

            if (error instanceof ApiError) {
                ApiError apiErr = (ApiError) error;
                Log.e("BackgroundOptFragment", "Status Code: " + apiErr.getCode());
                switch (apiErr.getCode()) {
                    case 400: //Bad Request - Invalid Request
                        // A 400 still reaches the empty-state handling below, because
                        // callErrorHandling stays true.
                        BackgroundOptFragment.requestCatalogFor(fragment, 1);
                        break;
                    case 401: //Unauthorized User - Session Expired
                        // On a 401 the error's cause string carries the replacement session token.
                        String strNewSessionToken = apiErr.getErrCause();
                        if (strNewSessionToken != null && !strNewSessionToken.isEmpty()) {
                            SessionManager.getInstance().setSessionToken(strNewSessionToken);
                            BackgroundOptFragment.loadCatalogsOf(fragment, retry);
                        }
                        // Cleared even when no token came back. A 401 without a token therefore
                        // neither reloads nor shows the empty state.
                        callErrorHandling = false;
                        break;
                }

                if (callErrorHandling) {
                    Log.e("BackgroundOptFragment", "getAllBgImageRequest Response:" + apiErr.getMessage());
                    BackgroundOptFragment.setupIfEmptyOf(fragment);
                }
            } else {
                Log.e("BackgroundOptFragment", "getAllBgImageRequest Response:" + ErrorFormatter.getErrorMessage(error, BackgroundOptFragment.getActivity2(fragment)));
                BackgroundOptFragment.setupIfEmptyOf(fragment);
            }
        }

        // Sits outside the liveness check, so the spinner is hidden on every error.
        BackgroundOptFragment.hideProgressBarOf(fragment);
    }
}
