/*
 * Handles a failed catalog request for an ImageBackFragment, ignoring the error once the host
 * activity is gone or the fragment is detached. A 400 or 401 ApiError stores the error's cause as
 * a new session key and reloads the images. Other ApiErrors show their message and update the
 * empty view. Non-ApiErrors show a no-internet message and update the loading view.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CatalogErrorListener implements Response.ErrorListener {
    public final ImageBackFragment fragment;

    public CatalogErrorListener(ImageBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The views, strings and fetch used below all go through the fragment and its activity, so
        // nothing runs after either has gone.
        if (!ActivityUtils.isActivityAlive(ImageBackFragment.getHostActivity(fragment)) || !fragment.isAdded()) {
            return;
        }

        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Log.e(ImageBackFragment.getLogTag(), "Status Code: " + apiError.getCode());

            // isLoad stays true for every code other than 400 and 401 and leads to the message
            // display below. For example, code 500 shows a snackbar with the error message and
            // updates the empty view, while 401 with an empty cause shows nothing and makes no
            // reload.
            boolean isLoad = true;
            switch (apiError.getCode()) {
                case 400:
                    ImageBackFragment.callRequestGuestToken(fragment);
                    // falls through: a 400 is then handled like a 401
                case 401:
                    String cause = apiError.getErrCause();
                    // The cause serves as the new session token. It is saved as the user type when
                    // a helper exists, then handed to AdsManager, and only then are images fetched
                    // again.
                    if (cause != null && !cause.isEmpty()) {
                        if (ImageBackFragment.getHelper(fragment) != null) {
                            ImageBackFragment.getHelper(fragment).saveUserType(cause);
                        }
                        AdsManager.getInstance().setSessionKey(cause);
                        fragment.fetchImages();
                    }
                    isLoad = false;
                    break;
                default:
                    break;
            }

            if (isLoad) {
                Log.e(ImageBackFragment.getLogTag(), "getAllCategory Response : " + apiError.getMessage());

                fragment.showSnackbar(error.getMessage());
                ImageBackFragment.callUpdateEmptyView(fragment);
            }

        } else {
            // For failures that are not ApiErrors, the no-internet snackbar appears only while the
            // fragment is visible, but the loading view is updated regardless.
            String errorString = ErrorFormatter.getErrorMessage(error, ImageBackFragment.getHostActivity(fragment));
            Log.e(ImageBackFragment.getLogTag(), "getAllCategory Response :  " + errorString);

            if (ImageBackFragment.isVisibleToUser(fragment)) {
                fragment.showSnackbar(fragment.getString(StringIds2.ob_cs_err_no_internet));
            }
            ImageBackFragment.callUpdateLoadingView(fragment);
        }
    }
}
