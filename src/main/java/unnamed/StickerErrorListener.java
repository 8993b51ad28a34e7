/*
 * Volley error handler for a sticker request in a HintPanel. Only when the panel's context is
 * alive and the fragment is added does it hide loading and react. For an ApiError, 400 runs the
 * bad-request handler and then shows a network error, 401 may open login and shows nothing, and
 * any other code shows a network error. Errors of other types are logged with a formatted message
 * and also show the network error.
 */
package unnamed;

import android.util.Log;

public class StickerErrorListener implements com.android.volley.Response.ErrorListener {
    public final HintPanel fragment;
    public StickerErrorListener(HintPanel fragment) { this.fragment = fragment; }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("StickerFragment", "Response:" + error.getMessage());
        // Late responses after the fragment is detached or its context is gone skip all UI work.
        if (ActivityUtils.isActivityAlive(HintPanel.getErrorContext(fragment)) && fragment.isAdded()) {
            HintPanel.hideLoading(fragment);
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                Log.e("StickerFragment", "Status Code: " + apiError.getCode());
                boolean shouldShow = true;
                int code = apiError.getCode();
                if (code != 400) {
                    // A 401 never shows the network error; login opens only with a non-empty
                    // cause, so an empty cause leaves the panel with loading hidden and nothing
                    // else.
                    if (code == 401) {
                        String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            SessionManager.getInstance().setErrorCause(errCause);
                            HintPanel.navigateToLogin(fragment);
                        }
                        shouldShow = false;
                    }
                } else {
                    HintPanel.handleBadRequest(fragment);
                }
                if (shouldShow) {
                    Log.e("StickerFragment", "getAllBgImageRequest Response:" + apiError.getMessage());
                    HintPanel.showNetworkError(fragment);
                    return;
                }
                // Reached only for a 401, which suppresses the error display.
                return;
            }
            Log.e("StickerFragment", "getAllBgImageRequest Response:" + ErrorFormatter.format(error, HintPanel.getErrorContext(fragment)));
            HintPanel.showNetworkError(fragment);
        }
    }
}
