/*
 * Volley error handler for the free-font screen's guest login. It always logs the error. While the
 * activity is alive and the fragment attached, it switches to the error view and shows the
 * formatted message in a long Snackbar over the font list.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public class GuestLoginErrorListener implements Response.ErrorListener {
    public final FontFreeFragment fragment;

    public GuestLoginErrorListener(FontFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        Log.e(FontFreeFragment.TAG, "doGuestLoginRequest Response:" + error.getMessage());
        // The reply can arrive after the screen is gone, so views and the activity are touched
        // only while both are still valid.
        if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            fragment.showErrorView();
            String errorMsg = ErrorFormatter.getErrorMessage(error, fragment.activity);
            Snackbar.make(fragment.fontRecyclerView, errorMsg, Snackbar.LENGTH_LONG).show();
        }
    }
}
