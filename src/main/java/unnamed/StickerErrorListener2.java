/*
 * Volley error callback for PurchaseFragment. If the host is alive and the fragment is added, it
 * hides the loading indicator and picks a path by ApiError status code; every path ends in the
 * fragment's error state except 401.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StickerErrorListener2 implements Response.ErrorListener {

    public final PurchaseFragment fragment;
    public StickerErrorListener2(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError e){
        Log.e("StickerFragment", "Response:" + e.getMessage());
        // Errors that arrive after the host is gone or the fragment is detached are only logged.
        if (ActivityUtils.isActivityAlive(PurchaseFragment.getHostContext(fragment)) && fragment.isAdded()) {
            PurchaseFragment.hideLoading(fragment);
            if (e instanceof ApiError) {
                ApiError apiError = (ApiError) e;
                Log.e("StickerFragment", "Status Code: "+apiError.getCode());
                boolean isErrorHandlingNeeded = true;
                switch (apiError.getCode()) {
                    // A 400 runs the bad-request handler and, because the flag stays true, still
                    // shows the error state.
                    case 400:
                        PurchaseFragment.handleBadRequest(fragment);
                    break;

                    // A 401 saves any non-empty cause with SessionManager, runs the unauthorized
                    // handler and skips the error state.
                    case 401:
                        String err = apiError.getErrCause();
                        if (err!=null && !err.isEmpty()){
                            SessionManager.getInstance().saveLoginError(err);
                        }
                        PurchaseFragment.handleUnauthorized(fragment);
                        isErrorHandlingNeeded = false;
                    break;

                }
                if (isErrorHandlingNeeded){
                    Log.e("StickerFragment", "getAllBgImageRequest Response:" + apiError.getMessage());
                    PurchaseFragment.showErrorState(fragment);
                }
            } else {
                // Errors that are not ApiError are formatted with the host context for the log and
                // always lead to the error state.
                Log.e("StickerFragment", "getAllBgImageRequest Response:" + ErrorFormatter.format(e, PurchaseFragment.getHostContext(fragment)));
                PurchaseFragment.showErrorState(fragment);
            }
        }
    }
}
