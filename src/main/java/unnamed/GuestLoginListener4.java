/*
 * Handles the guest login response for FreeFontFragment. When the activity is alive, the fragment
 * is added and a token came back, it stores the token in AppDataManager and the session manager.
 * It then retries the request that needed login.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class GuestLoginListener4 implements Response.Listener<LoginResponse> {

    public final FreeFontFragment fragment;
    public final int action;
    public final int mode;

    public GuestLoginListener4(FreeFontFragment fragment, int action, int mode) {
        this.fragment = fragment;
        this.action = action;
        this.mode = mode;
    }

    @Override
    public void onResponse(LoginResponse response) {

        if (ActivityUtils.isActivityAlive(FreeFontFragment.accessActivity(fragment))) {
            // A null response, a null inner response or a missing token ends here silently,
            // without setting the error state.
            if ((fragment.isAdded()) && response != null && response.getResponse() != null && response.getResponse().getSessionToken() != null) {

                String token = response.getResponse().getSessionToken();
                Log.i(FreeFontFragment.tag, "doGuestLoginRequest Response Token : " + token);
                // Only an empty token leads to the error state.
                if (token != null && token.length() > 0) {
                    // Without a session manager, the token is neither stored nor is any request
                    // retried.
                    if (AppDataManager.getInstance().getSessionManager() != null) {
                        AppDataManager.getInstance().setSessionToken(token);
                        AppDataManager.getInstance().getSessionManager().saveSessionToken(token);
                        // Action 1 refetches the font families, and action 2 refetches a family's
                        // detail with the given mode. Any other value only saves the token.
                        switch (action) {

                            case 1:
                                FreeFontFragment.accessFetchFontFamilies(fragment);
                                break;
                            case 2:
                                FreeFontFragment.accessFetchFontFamilyDetail(fragment, mode);
                                break;
                        }

                    }
                } else {
                    FreeFontFragment.accessUpdateErrorState(fragment);
                }
            }
        }
    }

}
