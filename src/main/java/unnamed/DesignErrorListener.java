package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.EditActivity;

/*
 * Error answer to EditActivity's design request (DESIGN_URL). A 401 means the session token is no
 * longer valid: the new token the server sent as the error's cause is stored and the design asked
 * for again, or, without one, a new token is fetched first (CONFIG_URL). Any other failure shows
 * the preview's retry button.
 */
public class DesignErrorListener implements Response.ErrorListener {
    public final EditActivity activity;
    public final int jsonId;

    public DesignErrorListener(EditActivity activity, int jsonId) {
        this.activity = activity;
        this.jsonId = jsonId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!EditActivity.isActivityValidFor(activity)) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Log.e("EditActivity", "Status Code: " + apiError.getCode());
            if (apiError.getCode() != null && apiError.getCode() == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    SessionManager.getInstance().setErrCause(errCause);
                    activity.fetchDesignById(jsonId);
                } else {
                    EditActivity.requestAppConfig(activity, jsonId);
                }
                return;
            }
        }
        Log.e("EditActivity", "getJsonData Response:" + ErrorFormatter.getErrorMessage(error, activity));
        EditActivity.showRetry(activity);
    }
}
