/*
 * Volley error handler for the shape list. While the fragment is attached and its activity alive,
 * it logs the error and shows the no-internet message, whatever kind of error arrived.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoInternetErrorListener implements Response.ErrorListener {
    public final ShapeListFragment fragment;

    public NoInternetErrorListener(ShapeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        if (ActivityUtils.isActivityAlive(this.fragment.getActivity()) && this.fragment.isAdded()) {
            Log.e(ShapeListFragment.getLogTag(), "doGuestLoginRequest Response:" + error.getMessage());
            this.fragment.showSnackbar(this.fragment.getString(StringIds2.ob_cs_err_no_internet));
        }
    }
}
