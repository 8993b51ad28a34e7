package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class GuestLoginResponseListener implements Response.Listener<ApiResponse> {

    public final HintPanel fragment;

    public GuestLoginResponseListener(HintPanel fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse stickerApiResponse) {

        if (AppUtils.isValidActivity(HintPanel.getHostActivity(this.fragment)) && this.fragment.isAdded()) {

            String sessionToken = stickerApiResponse.getResponse().getSessionToken();
            Log.i("StickerFragment", "doGuestLoginRequest Response Token : " + sessionToken);
            if (this.fragment.isAdded() && sessionToken != null && sessionToken.length() > 0) {
                AppPreferences.getInstance().setSessionToken(stickerApiResponse.getResponse().getSessionToken());
                HintPanel.invokeLoadStickers(this.fragment);
            }
        }
    }
}
