/*
 * Volley error listener for a sync request: while the owner's context is a live activity, it maps
 * the failure to an owner action, either a bad-request report, a token refresh with retry, or
 * resetting the sync state to 0.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SyncErrorListener implements Response.ErrorListener {

    public final SyncOwner owner;

    public SyncErrorListener(SyncOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Context context = SyncOwner.getSyncContext(owner);
        if (ActivityUtils.isActivityAlive(context)) {

            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;

                Log.e("Sync", "Status Code: " + apiError.getCode());
                int statusCode = apiError.getCode();
                switch (statusCode) {
                    case 400:
                        SyncOwner.onBadRequest(owner, 1);
                        break;
                    case 401:
                        String authToken = apiError.getErrCause();
                        // On 401 the error cause is stored as the new session token and the
                        // request is retried; an empty or missing cause leaves the sync state
                        // untouched.
                        if (authToken != null && !authToken.isEmpty()) {
                            SessionManager.getInstance().setSessionToken(authToken);
                            SyncOwner.retryWithNewToken(owner);
                        }
                        break;
                    default:
                        // Any status other than 400 or 401, for example 500, resets the sync state
                        // to 0.
                        owner.setSyncState(0);
                }
            } else {
                String errStr = ErrorFormatter.format(error, context);
                Log.e("Sync", "getAllWallpaper Response:" + errStr);
                owner.setSyncState(0);
            }
        }

    }
}
