package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public class GuestLoginErrorListener3 implements Response.ErrorListener {
    public final AdvertiseFragment fragment;

    public GuestLoginErrorListener3(AdvertiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e(AdvertiseFragment.getLogTag(), "doGuestLoginRequest Response:" + volleyError.getMessage());
        AdvertiseFragment.callHideProgressBar(fragment);
        AdvertiseFragment.callHideRefreshing(fragment);
        if (NetworkUtils.isNetworkAvailable(AdvertiseFragment.getActivity(fragment)) && fragment.isAdded()) {
            String message = ErrorMessages.getMessage(volleyError, AdvertiseFragment.getActivity(fragment));
            Snackbar.make(AdvertiseFragment.getFirstFiveRecyclerView(fragment), message, 0).show();
        }
        AdvertiseFragment.callUpdateErrorView(fragment);
    }
}
