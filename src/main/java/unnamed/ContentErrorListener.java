/*
 * Keeps the page, refresh flag and token of the request it answers. It runs only if the activity
 * is still alive, and it always clears both the refresh and loading indicators first. It then
 * branches on the ApiError status code. Errors that are not ApiError, such as timeouts or lost
 * connections, show the no-internet message and the error state. Other ApiError codes show the
 * server's message and the empty state.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.covermaker.R;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

/**
 * Shape list screen, a failed page request: a 400 logs in as a guest again, a 401 carries the new
 * token and the page is asked again; other errors show a message and the error view.
 */
public class ContentErrorListener implements Response.ErrorListener {

    public final ObCShapeListActivity activity;
    /**
     * The page and refresh flag are replayed unchanged on either retry path.
     */
    public final Integer page;
    public final boolean refresh;
    public final String token;

    public ContentErrorListener(ObCShapeListActivity activity, Integer page, boolean refresh, String token) {
        this.activity = activity;
        this.page = page;
        this.refresh = refresh;
        this.token = token;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The request may finish after the screen is gone, so no views are touched then.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        // Both indicators are cleared before the branch, so every outcome below starts with no
        // spinner shown.
        ObCShapeListActivity.hideRefreshIndicator(activity);
        ObCShapeListActivity.removeLoadingIndicator(activity);
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Log.e(ObCShapeListActivity.getTag(), "Status Code: " + apiError.getCode());
            switch (apiError.getCode()) {
                case 400:
                    // A 400 restarts through fetchFromServer with the same page and refresh flag.
                    ObCShapeListActivity.fetchFromServer(activity, page, refresh);
                    return;
                case 401:
                    // On a 401 the cause text is the new session key. It is saved as the user
                    // type, if a callback exists, and as the AdsManager session key before the
                    // page is asked for again. An empty or null cause does nothing further and
                    // shows no message.
                    String errorCause = apiError.getErrCause();
                    if (errorCause != null && !errorCause.isEmpty()) {
                        if (AdsManager.getInstance().getCallback() != null) {
                            AdsManager.getInstance().getCallback().saveUserType(errorCause);
                        }
                        AdsManager.getInstance().setSessionKey(errorCause);
                        activity.requestShapePage(page, refresh);
                    }
                    return;
                // Any other status, e.g. 404, shows the server's message and the empty state
                // rather than the error state.
                default:
                    Log.e(ObCShapeListActivity.getTag(), "getContentByCatalogId Response:" + apiError.getMessage());
                    activity.showSnackbar(apiError.getMessage());
                    ObCShapeListActivity.updateEmptyState(activity);
                    return;
            }
        }
        // Whatever the real cause, the user sees the same no-internet text.
        Log.e(ObCShapeListActivity.getTag(), "getContentByCatalogId Response:" + ErrorFormatter.format(error, activity));
        activity.showSnackbar(activity.getString(R.string.ob_cs_err_no_internet));
        ObCShapeListActivity.updateErrorState(activity);
    }
}
