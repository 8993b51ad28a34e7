/*
 * Receives a guest login response for a CategoryListFragment. It stores a non-empty session token
 * in SessionManager and, when mode is 0, reloads categories with the saved flag. Nothing happens
 * if the host activity is dead, the fragment is detached, or the token is null or empty.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class GuestLoginListener implements Response.Listener<CategoryListResponse2> {

    public final CategoryListFragment fragment;
    public final int mode;
    public final boolean loadFlag;

    public GuestLoginListener(final CategoryListFragment fragment, final int mode, boolean loadFlag) {
        this.fragment = fragment;
        this.mode = mode;
        this.loadFlag = loadFlag;
    }

    @Override
    public void onResponse(final CategoryListResponse2 response) {
        if ((!ActivityUtils.isActivityAlive(CategoryListFragment.getHostActivity(fragment))) || (!fragment.isAdded()))
            return;

        String token = response.getResponse().getSessionToken();
        Log.i("HomeCategoriesFragment", "doGuestLoginRequest Response Token received");
        if (token != null && token.length() > 0) {
            SessionManager.getInstance().setSessionToken(response.getResponse().getSessionToken());

            if (mode == 0) //load categories
                fragment.loadCategories(loadFlag);
        }
    }
}
