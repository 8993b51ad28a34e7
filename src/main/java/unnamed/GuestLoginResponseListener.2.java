/*
 * Volley success listener for the guest login request made from PurchaseFragment. When the
 * fragment is still added to a live Activity and the reply carries a non-empty session token, the
 * token is saved in SessionManager and the fragment is told the login succeeded.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class GuestLoginResponseListener implements Response.Listener<CategoryListResponse2> {
    public final PurchaseFragment fragment;
    public GuestLoginResponseListener(PurchaseFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(CategoryListResponse2 response) {
        if (ActivityUtils.isActivityAlive(PurchaseFragment.getActivity(fragment)) && fragment.isAdded()) {
            String token = response.getResponse().getSessionToken();
            Log.i("StickerFragment","doGuestLoginRequest Response Token : " + token);
            if(token != null && token.length() > 0){
                SessionManager.getInstance().saveSessionToken(response.getResponse().getSessionToken());
                PurchaseFragment.onGuestLoginSuccess(fragment);
            }
        }
    }
}
