/*
 * Handles the background screen's guest login reply. While the fragment is attached and its
 * activity alive, a non-empty session token is stored in the shared session manager. When the mode
 * is 1, the catalogs are then loaded.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class SessionTokenListener implements Response.Listener<CategoryListResponse2> {
    public final BackgroundOptFragment fragment;
    public final int mode;

    public SessionTokenListener(BackgroundOptFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(CategoryListResponse2 response) {
        if (ActivityUtils.isActivityAlive(BackgroundOptFragment.getActivity2(fragment)) && fragment.isAdded()) {
            String sessionToken = response.getResponse().getSessionToken();
            Log.i("BackgroundOptFragment", "doGuestLoginRequest Response Token : " + sessionToken);
            // A null or empty token leaves the stored token unchanged and skips the catalog load.
            if (sessionToken != null && sessionToken.length() > 0) {
                SessionManager.getInstance().setSessionToken(response.getResponse().getSessionToken());
                // Other modes only store the token; mode 1 also loads the catalogs, passing false.
                if (mode == 1) {
                    BackgroundOptFragment.loadCatalogsOf(fragment, false);
                }
            }
        }
    }
}
