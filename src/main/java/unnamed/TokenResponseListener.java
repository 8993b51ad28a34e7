/*
 * Volley handler for a guest-login response. It acts only while the host activity is alive and the
 * fragment is added. A non-empty session token is saved to the fragment's helper, if there is one,
 * and to the ads session, and then the images are fetched.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class TokenResponseListener implements Response.Listener<GuestLoginResponse> {

    public final ImageBackFragment fragment;

    public TokenResponseListener(ImageBackFragment imageBackFragment) {
        fragment = imageBackFragment;
    }

    /**
     * Called when a response is received.
     */
    @Override
    public void onResponse(GuestLoginResponse response) {
        if (ActivityUtils.isActivityAlive(ImageBackFragment.getHostActivity(fragment)) && fragment.isAdded()) {
            String token = response.getResponse().getSessionToken();

            Log.i(ImageBackFragment.getLogTag(), "doGuestLoginRequest Response Token : " + token);

            // A null or empty token saves nothing and does not call fetchImages, so images are
            // fetched only after a token is stored.
            if (token != null && token.length() > 0) {
                if (ImageBackFragment.getHelper(fragment) != null) {
                    ImageBackFragment.getHelper(fragment).saveUserType(token);
                }
                AdsManager.getSession().saveToken(token);
                // The token is saved before fetching, so the image request can read it from the
                // session.
                fragment.fetchImages();
            }
        }
    }
}
