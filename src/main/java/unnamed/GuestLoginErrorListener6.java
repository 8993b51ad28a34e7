/*
 * Volley error callback for FreeFontFragment. It logs the failure, then stops the refresh
 * indicator and shows a long Snackbar on the font list with a readable error message.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public class GuestLoginErrorListener6 implements Response.ErrorListener {

    public final FreeFontFragment fragment;

    public GuestLoginErrorListener6(FreeFontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(FreeFontFragment.tag, "doGuestLoginRequest Response:" + error.getMessage());
        // The UI updates run only while the activity is alive and the fragment is attached, so
        // they never touch a destroyed screen.
        if (ActivityUtils.isActivityAlive(FreeFontFragment.accessActivity(this.fragment)) && this.fragment.isAdded()) {
            FreeFontFragment.accessHideRefreshing(this.fragment);
            Snackbar.make(FreeFontFragment.accessFontList(this.fragment), ErrorFormatter.getErrorMessage(error, FreeFontFragment.accessActivity(this.fragment)), Snackbar.LENGTH_LONG).show();
        }
    }

}
