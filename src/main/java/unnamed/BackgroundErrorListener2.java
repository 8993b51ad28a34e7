/*
 * Handles a failed Volley catalog request for a StickerFragment. While the fragment is attached
 * and its activity alive, the error type and status code decide whether the catalogs are requested
 * again. Loading is finished in every case.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BackgroundErrorListener2 implements Response.ErrorListener {
    public final StickerFragment fragment;
    public final Boolean isFree;

    public BackgroundErrorListener2(StickerFragment fragment, Boolean isFree) {
        this.fragment = fragment;
        this.isFree = isFree;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("BackgroundOptFragment", "Response:" + error.getMessage());

        if (ActivityUtils.isActivityAlive(StickerFragment.getHostActivity(fragment)) && fragment.isAdded()) {

            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                Log.e("BackgroundOptFragment", "Status Code: " + apiError.getCode());
                boolean sendApiRequest = true;
                // 400 stores error code 1 and still reloads. 401 never reloads; it saves the error
                // cause to the session and calls setCatalogState with isFree, but only when that
                // cause is non-empty. Any other code just reloads.
                switch (apiError.getCode()) {
                    case 400:
                        StickerFragment.setErrorCode(fragment, 1);
                        break;
                    case 401:
                        sendApiRequest = false;
                        String errorCause = apiError.getErrCause();
                        if (errorCause != null && !errorCause.isEmpty()) {
                            SessionManager.getInstance().setErrorCause(errorCause);
                            StickerFragment.setCatalogState(fragment, isFree);
                        }
                        break;
                }
                if (sendApiRequest) {
                    Log.e("BackgroundOptFragment", "getAllBgImageRequest Response:" + apiError.getMessage());
                    StickerFragment.reloadCatalogs(fragment);
                }
            } else {
                // Errors that are not ApiError, such as network failures, are logged with a
                // formatted message and always trigger a reload.
                Log.e("BackgroundOptFragment", "getAllBgImageRequest Response:" +
                        ErrorFormatter.getErrorMessage(error, StickerFragment.getHostActivity(fragment)));
                StickerFragment.reloadCatalogs(fragment);
            }
        }
        // Runs even when the activity is gone or the fragment is detached, so the loading state
        // always ends.
        StickerFragment.finishLoading(fragment);
    }
}
