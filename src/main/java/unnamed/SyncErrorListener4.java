/*
 * Volley error listener for a SyncOwner's request. While the owner's context is alive, it reacts
 * to the HTTP status of an ApiError and retries for any other error.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SyncErrorListener4 implements Response.ErrorListener {
    public final SyncOwner owner;

    public SyncErrorListener4(SyncOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Context context = SyncOwner.getContext(owner);
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Log.e("Sync", "Status Code: " + apiError.getCode());
            int code = apiError.getCode();
            // A 400 goes to the bad-request handler, and a 401 stores the error cause as the new
            // auth token and resyncs. A 401 with a null or empty cause does nothing, and any other
            // code retries with the same argument 2 used for non-API errors.
            switch (code) {
                case 400:
                    SyncOwner.handleBadRequest(owner, 2);
                    break;
                case 401:
                    String cause = apiError.getErrCause();
                    if (cause != null && !cause.isEmpty()) {
                        SessionManager.getInstance().setAuthToken(cause);
                        SyncOwner.resyncAfterLogin(owner);
                    }
                    break;
                default:
                    owner.retrySync(2);
                    break;
            }
        } else {
            Log.e("Sync", "getAllWallpaper Response:" + ErrorFormatter.getErrorMessage(error, context));
            owner.retrySync(2);
        }
    }
}
