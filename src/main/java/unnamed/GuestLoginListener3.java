/*
 * Handles a successful guest-login response for a sticker fragment: it stores the returned session
 * token and, when the login type is 1, reloads the catalog list.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class GuestLoginListener3 implements Response.Listener<CategoryListResponse2> {
    public final StickerFragment fragment;
    public final int loginType;

    public GuestLoginListener3(StickerFragment sf, int loginType) {
        fragment = sf;
        this.loginType = loginType;
    }

    @Override
    public void onResponse(CategoryListResponse2 response) {
        // Skips all work once the fragment's activity is no longer alive or the fragment is
        // detached, because the reload works on the fragment.
        if (ActivityUtils.isActivityAlive(fragment.getActivity()) && fragment.isAdded()) {
            String authKey = response.getResponse().getSessionToken();
            Log.i("BackgroundOptFragment", "doGuestLoginRequest Response Token received");
            // A null or empty token leaves the stored session and the catalog untouched.
            if (authKey != null && authKey.length() > 0) {
                SessionManager.getInstance().setSessionToken(response.getResponse().getSessionToken());
                if (loginType == 1) {
                    StickerFragment.loadCatalogList(fragment, false);
                }
            }
        }
    }
}
