/*
 * Handles a guest login reply for ShapeListFragment. It acts only while the fragment is attached
 * to a live activity. A non-empty token is stored in the fragment's settings, when those exist,
 * and in AdsManager. The page request is then repeated with the saved code and refresh flag.
 * Otherwise the error state is shown.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class GuestLoginSuccessListener implements Response.Listener<GuestLoginResponse> {

	public final ShapeListFragment fragment;
	public final int requestCode;
	public final boolean refresh;

	public GuestLoginSuccessListener(ShapeListFragment fragment, int requestCode, boolean refresh) {
		this.fragment = fragment;
		this.requestCode = requestCode;
		this.refresh = refresh;
	}

	@Override
	public void onResponse(GuestLoginResponse resp) {
		if (!ActivityUtils.isActivityAlive(fragment.getActivity()) || !fragment.isAdded()) return;

		// A null reply or null data gives a null token, which leads to the error state below.
		String respToken = resp != null && resp.getResponse() != null ? resp.getResponse().getSessionToken() : null;

		Log.i(ShapeListFragment.getLogTag(), "doGuestLoginRequest Response Token received");
		if (respToken != null && respToken.length() > 0) {
			if (ShapeListFragment.getSettings(fragment) != null) {
				ShapeListFragment.getSettings(fragment).saveUserType(respToken);
			}
			AdsManager.getInstance().setSessionKey(respToken);

			// Repeats the request with the code and refresh flag captured at construction.
			fragment.requestPage(Integer.valueOf(requestCode), refresh);
		} else {
			ShapeListFragment.callShowErrorState(fragment);
		}
	}
}
