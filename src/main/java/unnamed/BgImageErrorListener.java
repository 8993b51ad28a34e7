/*
 * Handles a failed network request made for a FontFreeFragment. It logs the error, stops if the
 * host activity or fragment is gone, hides the download dialog, and then branches on the error
 * type. For an ApiError, status 400 requests the catalog again and 401 stores the reported cause
 * and retries the font family download. Every ApiError except 401 then shows the error view and a
 * long Snackbar with the API message. Any other Volley error is turned into text by ErrorFormatter
 * and shown the same way.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public class BgImageErrorListener implements Response.ErrorListener {

    public final FontFreeFragment fragment;
    public final int requestCode;

    public BgImageErrorListener(final FontFreeFragment fragment, final int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {

        Log.e(FontFreeFragment.TAG, "Response:"+error.getMessage());
        // The error is logged before this check, so it is recorded even when the UI is gone.
        // Returning early keeps a detached fragment's views from being touched.
        if ((!ActivityUtils.isActivityAlive(fragment.activity)) || (!fragment.isAdded()))
            return;

        final FontFreeFragment fragment = this.fragment;
        fragment.hideDownloadDialog(true);

        String errorMessage;
        boolean showMessage = true;

        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Log.e(FontFreeFragment.TAG, "Status Code: " + apiError.getCode());

            switch (apiError.getCode()){
                case 400:
                    // For 400, showMessage stays true, so the error view and Snackbar below are
                    // still shown after the catalog request is made.
                    fragment.requestFontCatalog(2, requestCode);
                    break;
                case 401:
                    showMessage = false; //do not show api error msg directly of code 401

                    final String errorCause = apiError.getErrCause();
                    // With a null or empty cause, nothing is stored and no retry is made, but the
                    // message stays hidden either way.
                    if ((errorCause != null) && (!errorCause.isEmpty())){
                        AppDataManager.getInstance().setErrCause(errorCause);
                        fragment.downloadFontFamily(requestCode);
                    }
                    break;
            }

            if (showMessage) {
                errorMessage = apiError.getMessage();
                Log.e(FontFreeFragment.TAG, "getAllBgImageRequest Response:" + errorMessage);

                fragment.showErrorView();

                final Snackbar snackbar = Snackbar.make(fragment.fontRecyclerView, errorMessage, Snackbar.LENGTH_LONG);
                snackbar.show();
            }

        } else {
            // Non-API errors get their text from ErrorFormatter using the activity, then follow
            // the same error view and Snackbar path.
            errorMessage = ErrorFormatter.format(error, fragment.activity);
            Log.e(FontFreeFragment.TAG, "getAllBgImageRequest Response:" + errorMessage);

            fragment.showErrorView();

            final Snackbar snackbar = Snackbar.make(fragment.fontRecyclerView, errorMessage, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

}
