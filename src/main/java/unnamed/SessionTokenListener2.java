/*
 * Login reply handler for FontFreeFragment, active only while the fragment is attached to a live
 * activity. A reply without a non-empty token shows the error view. Otherwise the token is saved
 * in AppDataManager and handed to its listener's onFailed, and the pending action runs again.
 * Action 1 reloads the free fonts; action 2 downloads the font family given by actionArg.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class SessionTokenListener2 implements Response.Listener<LoginResponse> {

	public final FontFreeFragment fragment;
	public final int action;
	public final int actionArg;

	public SessionTokenListener2(FontFreeFragment fragment, int action, int actionArg) {
		this.fragment = fragment;
		this.action = action;
		this.actionArg = actionArg;
	}

	@Override
	public void onResponse(LoginResponse resp) {
		if (!ActivityUtils.isActivityAlive(fragment.activity) || !fragment.isAdded()) return;

		if (resp == null || resp.getResponse() == null
				|| resp.getResponse().getSessionToken() == null) {
			fragment.showErrorView();
			return;
		}
		String respToken = resp.getResponse().getSessionToken();
		Log.i(FontFreeFragment.TAG, "doGuestLoginRequest Response Token received");
		if (respToken == null || respToken.length() <= 0) {
			fragment.showErrorView();
			return;
		}

		// With no registered listener, nothing is saved and no action runs again.
		if (AppDataManager.getInstance().getListener() != null) {
			AppDataManager.getInstance().setSessionToken(respToken);
			AppDataManager.getInstance().getListener().onFailed(respToken);
			switch (action) {
				case 1:
					fragment.loadFreeFonts();
					return;

				case 2:
					fragment.downloadFontFamily(actionArg);
					return;

				// Any other action code stores the token but runs nothing.
				default:
			}
		}
	}
}
