/*
 * Error handler for a guest login request made from a hint panel. It logs the error message, then
 * formats the error and refreshes the panel's error view, but only if the host activity is alive
 * and the panel is still attached.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GuestLoginErrorListener8 implements Response.ErrorListener {
    public final HintPanel fragment;

    public GuestLoginErrorListener8(HintPanel fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.e("StickerFragment", "doGuestLoginRequest Response:" + error.getMessage());

        if (ActivityUtils.isActivityAlive(HintPanel.getHostActivity(fragment)) && fragment.isAdded()) {
            ErrorFormatter.getErrorMessage(error, HintPanel.getHostActivity(fragment));
            HintPanel.invokeUpdateErrorView(fragment);
        }
    }
}
