/*
 * Handles a guest-login response for one of two screens, a HintPanel or a PurchaseFragment, chosen
 * by which constructor ran. In both paths the session token from the response is stored only while
 * the host is alive and added and the token is non-empty. A follow-up step then runs: loading
 * stickers on the HintPanel, or the purchase continuation.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class GuestLoginResponseListener implements Response.Listener<CategoryListResponse2> {

    /**
     * Each constructor sets exactly one of fragment and purchaseFragment and leaves the other
     * null, and onResponse branches on which one is set.
     */
    public final HintPanel fragment;
    public final PurchaseFragment purchaseFragment;

    public GuestLoginResponseListener(HintPanel fragment) {
        this.fragment = fragment;
        this.purchaseFragment = null;
    }

    public GuestLoginResponseListener(PurchaseFragment fragment){
        this.fragment = null;
        this.purchaseFragment = fragment;
    }

    @Override
    public void onResponse(CategoryListResponse2 stickerApiResponse) {
        // The purchase path is checked first, and returning here keeps the HintPanel branch from
        // using its null fragment.
        if (purchaseFragment != null) {
            onPurchaseGuestLogin(stickerApiResponse);
            return;
        }

        if (ActivityUtils.isActivityAlive(HintPanel.getHostActivity(this.fragment)) && this.fragment.isAdded()) {

            String sessionToken = stickerApiResponse.getResponse().getSessionToken();
            Log.i("StickerFragment", "doGuestLoginRequest Response Token : " + sessionToken);
            // A null or empty token is skipped, so a blank value never replaces the stored session
            // token.
            if (this.fragment.isAdded() && sessionToken != null && sessionToken.length() > 0) {
                AppPreferences.getInstance().setSessionToken(stickerApiResponse.getResponse().getSessionToken());
                HintPanel.invokeLoadStickers(this.fragment);
            }
        }
    }

    public void onPurchaseGuestLogin(CategoryListResponse2 response) {
        if (ActivityUtils.isActivityAlive(purchaseFragment.getActivity()) && purchaseFragment.isAdded()) {
            String token = response.getResponse().getSessionToken();
            Log.i("StickerFragment","doGuestLoginRequest Response Token : " + token);
            if(token != null && token.length() > 0){
                // Here the token goes to SessionManager, while the HintPanel path stores it in
                // AppPreferences.
                SessionManager.getInstance().saveSessionToken(response.getResponse().getSessionToken());
                PurchaseFragment.onGuestLoginSuccess(purchaseFragment);
            }
        }
    }
}
