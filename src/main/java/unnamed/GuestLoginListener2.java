/*
 * Volley success handler for a guest login. When the response carries a non-empty session token,
 * it stores the token in the SessionManager singleton and reissues the list load with the same
 * callback id and retry flag. If the token is missing or empty, it hides the refresh indicator and
 * shows the empty state instead.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class GuestLoginListener2 implements Response.Listener<CategoryListResponse2> {

    public final SampleImageListFragment2 fragment;
    public final int callbackId;
    public final Boolean isRetry;

    public GuestLoginListener2(SampleImageListFragment2 fragment, int callbackId, Boolean isRetry) {
        this.fragment = fragment;
        this.callbackId = callbackId;
        this.isRetry = isRetry;
    }

    @Override
    public void onResponse(CategoryListResponse2 response) {
        // Drops the response when the host activity is gone or the fragment is detached, because
        // every branch below updates the fragment's UI.
        if (!ActivityUtils.isActivityAlive(SampleImageListFragment2.getBaseActivity(fragment)) || !fragment.isAdded()) {
            return;
        }

        if (response != null && response.getResponse() != null && response.getResponse().getSessionToken() != null) {
            final String sessionToken = response.getResponse().getSessionToken();
            Log.i(SampleImageListFragment2.TAG, "doGuestLoginRequest Response Token received");

            // The length test separates out an empty token, which is handled the same way as a
            // missing one.
            if (sessionToken != null && sessionToken.length() > 0) {
                // save the session token for the session
                SessionManager.getInstance().setSessionToken(response.getResponse().getSessionToken());
                // The load is reissued only after the token has been stored.
                SampleImageListFragment2.loadData(fragment, callbackId, isRetry);
            } else {
                SampleImageListFragment2.hideRefreshingIndicator(fragment);
                SampleImageListFragment2.updateEmptyState(fragment);
            }
        } else {
            SampleImageListFragment2.hideRefreshingIndicator(fragment);
            SampleImageListFragment2.updateEmptyState(fragment);
        }
    }
}
