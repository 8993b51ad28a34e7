/*
 * Maps a failed sync request to a sync state on its owner. An API error with status 400 sets state
 * 3. Status 401 stores the new token and retries. Any other failure sets state 0.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SyncErrorListener2 implements Response.ErrorListener {
    public final SyncOwner fragment;

    public SyncErrorListener2(SyncOwner sf) {
        fragment = sf;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Context context = SyncOwner.getContext(fragment);
        // Does nothing once the owner's context is no longer an alive activity.
        if (!ActivityUtils.isActivityAlive(context)) return;
        if (error instanceof ApiError) {
            ApiError errorHandler = (ApiError) error;
            Log.e("Sync", "Status Code: " + errorHandler.getCode());
            switch (errorHandler.getCode()) {
                case 400:
                    SyncOwner.applySyncState(fragment, 3);
                    break;
                case 401:
                    // the new session token comes back in the error cause
                    String authTokenYT = errorHandler.getErrCause();
                    // A 401 with no cause neither retries nor changes the state, so the owner
                    // keeps whatever state it had.
                    if (authTokenYT != null && !authTokenYT.isEmpty()) {
                        SessionManager.getInstance().setSessionToken(authTokenYT);
                        SyncOwner.retrySync(fragment);
                    }
                    break;
                default:
                    fragment.setSyncState(0);
            }
        } else {
            // Errors that are not ApiError are formatted into a message for the log before the
            // state falls back to 0.
            Log.e("Sync", "getAllWallpaper Response:" + ErrorFormatter.getErrorMessage(error, context));
            fragment.setSyncState(0);
        }
    }
}
