/*
 * Success handler for a token request made by EditActivity. It acts only when the activity is
 * still alive and the reply carries a non-empty session token. In that case it stores the token in
 * SessionManager and then fetches the design again with the pending action it was built with.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.ui.activity.EditActivity;

public class ConfigSuccessListener implements Response.Listener<CategoryListResponse2> {

    public final EditActivity activity;
    public final int pendingAction;

    public ConfigSuccessListener(EditActivity activity, int pendingAction) {
        this.activity = activity;
        this.pendingAction = pendingAction;
    }

    @Override
    public void onResponse(CategoryListResponse2 resp) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        String respToken = resp.getResponse().getSessionToken();
        Log.i("EditActivity", "doGuestLoginRequest Response Token received");
        // A null or empty token returns here with no retry and no error shown.
        if (respToken == null || respToken.length() <= 0) {
            return;
        }

        SessionManager.getInstance().setSessionToken(respToken);
        activity.fetchDesignById(pendingAction);

    }
}
