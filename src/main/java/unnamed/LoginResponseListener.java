/*
 * Handles a guest login response for a SampleImageListFragment. Once the host is live and the
 * response holds a non-empty session token, it stores the token in SessionManager and fetches the
 * page for the saved request id and flag.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class LoginResponseListener implements Response.Listener<CategoryListResponse2> {

    public final SampleImageListFragment fragment;
    public final int requestId;
    public final Boolean flag;

    public LoginResponseListener(final SampleImageListFragment fragment, final int requestId, final Boolean flag) {
        this.fragment = fragment;
        this.requestId = requestId;
        this.flag = flag;
    }

    @Override
    public void onResponse(final CategoryListResponse2 response) {

        if ((!ActivityUtils.isActivityAlive(SampleImageListFragment.activityOf(fragment))) || (!fragment.isAdded()))
            return;

        // A missing response, inner response or token ends the call quietly, with no page fetched.
        if ((response == null) || (response.getResponse() == null) || (response.getResponse().getSessionToken() == null))
            return;

        String token = response.getResponse().getSessionToken();
        Log.i(SampleImageListFragment.TAG, "doGuestLoginRequest Response Token received");
        // An empty token is rejected here too; null was already excluded above.
        if (token == null || token.length() <= 0) {
            return;
        }

        SessionManager.getInstance().setSessionToken(response.getResponse().getSessionToken());
        SampleImageListFragment.fetchPageOf(fragment, requestId, flag);

    }

}
