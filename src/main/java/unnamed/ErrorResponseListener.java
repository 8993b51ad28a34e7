/*
 * Volley error listener for a sync request, and it does nothing once the owner's activity is gone.
 * For an ApiError it branches on the status code. Any other error is formatted into text and only
 * logged.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorResponseListener implements Response.ErrorListener {

    public final SyncOwner owner;

    public ErrorResponseListener(SyncOwner syncOwner) {
        owner = syncOwner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Context context = SyncOwner.getContext(owner);

        if (ActivityUtils.isActivityAlive(context)) {

            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                String errorMsg = "";

                Log.e("Sync", "Status Code: " + apiError.getCode());

                switch (apiError.getCode()) {
                    // A 401 with a non-empty cause stores that cause as the login error and clears
                    // the session. A 401 with a null or empty cause changes nothing.
                    case 401:
                        errorMsg = apiError.getErrCause();
                        if (errorMsg != null && !errorMsg.isEmpty()) {
                            SessionManager.getInstance().setLoginError(errorMsg);
                            SyncOwner.clearSession(owner);
                        }
                        break;
                    case 400:
                        // A 400 is reported to the owner as status 4. Any code other than 400 and
                        // 401 gets only the log line above.
                        SyncOwner.handleStatus(owner, 4);
                        break;
                }
            } else {
                // Non-ApiError failures, such as Volley's own network errors, are turned into
                // readable text and logged, with no change to the session.
                String errorMsg = ErrorFormatter.format(error, context);
                Log.e("Sync", "getAllWallpaper Response:" + errorMsg);
            }
        }
    }
}
