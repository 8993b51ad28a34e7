/*
 * Handles a failed ad sync request from Volley, doing nothing once the owner has no context. An
 * ApiError with status 400 or 401 whose cause text is non-empty is taken as a new session token,
 * stored, and the sync is started again. Other ApiError codes are only logged, and any other error
 * is turned into a readable message and logged.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class  AdSyncErrorListener implements Response.ErrorListener {

    public final AdsCacheDao owner;

    public AdSyncErrorListener(AdsCacheDao owner) {
        this.owner=owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Context context= AdsCacheDao.getContext(owner);
        if (context == null) return;
        if (error instanceof ApiError) {
            ApiError ae = (ApiError) error;
            Log.e("ObAdsSyncAdvertise", "Status Code: "+ae.getCode());
            switch (ae.getCode()) {
                case 400:
                case 401:
                    String msg=ae.getErrCause();
                    if(msg != null && !msg.isEmpty()) {
                        AppConfig2.getInstance().setSessionToken(msg);
                        owner.syncAdvertise();
                    }
                    break;
            }
        } else {
            String message = ErrorFormatter.getErrorMessage(error, context);
            Log.e("ObAdsSyncAdvertise", "getAllWallpaper Response:" + message);
        }
    }
}
