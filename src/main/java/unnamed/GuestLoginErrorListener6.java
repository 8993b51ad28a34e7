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
        if (AdUtils.isNetworkAvailable(FreeFontFragment.getActivity(this.fragment)) && this.fragment.isAdded()) {
            FreeFontFragment.hideLoading(this.fragment);
            Snackbar.make(FreeFontFragment.getRootView(this.fragment), ErrorFormatter.getErrorMessage(error, FreeFontFragment.getActivity(this.fragment)), 0).show();
        }
    }

}
