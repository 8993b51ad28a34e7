/*
 * Volley error callback for the shape list's guest login. If the activity is still alive, it logs
 * the error, hides the refresh indicator, shows the no-internet message and switches to the error
 * state. The same message is shown for every kind of failure.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.covermaker.R;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

/**
 * Shape list screen, the guest login failed: a message and the error view.
 */
public class ShapeListErrorListener implements Response.ErrorListener {

    public final ObCShapeListActivity activity;

    public ShapeListErrorListener(ObCShapeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Skipping all UI work for an activity that isn't alive keeps a late reply from touching a
        // screen that is already gone.
        if (ActivityUtils.isActivityAlive(activity)) {
            Log.e(ObCShapeListActivity.getTag(), "doGuestLoginRequest Response:" + error.getMessage());
            ObCShapeListActivity.hideRefreshIndicator(activity);
            activity.showSnackbar(activity.getString(R.string.ob_cs_err_no_internet));
            ObCShapeListActivity.updateErrorState(activity);
        }
    }
}
