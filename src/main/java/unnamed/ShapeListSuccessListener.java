/*
 * Handles a guest-login response for the shape list screen. When the activity is alive and a
 * non-empty session token comes back, it stores the token in AdsManager, passes it to the
 * AdsManager callback and repeats the shape page request. Otherwise the activity shows its error
 * state.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

public class ShapeListSuccessListener implements Response.Listener<GuestLoginResponse> {

    public ShapeListSuccessListener(ObCShapeListActivity activity, int itemId, boolean isSingleCall) {
        this.activity = activity;
        this.itemId = itemId;
        this.isSingleCall = isSingleCall;
    }

    public final ObCShapeListActivity activity;
    public final int itemId;
    public final boolean isSingleCall;

    @Override
    public void onResponse(GuestLoginResponse loginResponse) {

        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        // Each link of the chain is null-checked, so a missing response, body or token all lead to
        // the error state.
        if (loginResponse != null && loginResponse.getResponse() != null && loginResponse.getResponse().getSessionToken() != null) {

            String accessToken = loginResponse.getResponse().getSessionToken();
            Log.i(ObCShapeListActivity.getTag(), "doGuestLoginRequest Response Token : " + accessToken);

            // An empty token also leads to the error state. When AdsManager has no callback,
            // nothing happens: the token is not stored, no retry is made and no error state is
            // shown.
            if (accessToken != null && accessToken.length() > 0) {

                // Store the new session token, notify the callback and retry the request.
                if (AdsManager.getInstance().getCallback() != null ){
                    AdsManager.getInstance().setSessionKey(accessToken);
                    AdsManager.getInstance().getCallback().saveUserType(accessToken);

                    // Repeats the request with the itemId and isSingleCall given at construction.
                    activity.requestShapePage(itemId, isSingleCall);
                }

            } else {
                ObCShapeListActivity.updateErrorState(activity);
            }
        } else {
            ObCShapeListActivity.updateErrorState(activity);
        }

    }
}
