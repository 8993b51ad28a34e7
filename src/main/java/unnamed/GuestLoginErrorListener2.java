/*
 * Volley error handler for the guest login request. It always logs the message. Only while the
 * host activity is alive and the fragment is added does it pass the error to ErrorFormatter and,
 * if the fragment is visible, show a no-internet snackbar.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.covermaker.R;

public class GuestLoginErrorListener2 implements Response.ErrorListener {
    public final ImageBackFragment fragment;

    public GuestLoginErrorListener2(ImageBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(ImageBackFragment.getLogTag(), "doGuestLoginRequest Response:" + error.getMessage());
        // Both checks stop UI work after the fragment has left its activity, when getString would
        // throw.
        if (ActivityUtils.isActivityAlive(ImageBackFragment.getHostActivity(fragment)) && fragment.isAdded()) {
            ErrorFormatter.format(error, ImageBackFragment.getHostActivity(fragment));
            if (ImageBackFragment.isVisibleToUser(fragment)) {
                fragment.showSnackbar(fragment.getString(R.string.ob_cs_err_no_internet));
            }
        }
    }
}
