/*
 * Handles a failed category page request for a ShapeListFragment once the host activity and
 * fragment are known to be live. An ApiError with code 400 first asks for a guest login and then
 * runs the 401 branch. That branch saves the error cause as the user type and in AdsManager, then
 * requests the page again; neither code reports an error to the user. Other API codes show a
 * Snackbar with the error message and the empty state. Non-API errors show the no-internet message
 * and the error state.
 */
package unnamed;

import com.bg.covermaker.R;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CategoryErrorListener2 implements Response.ErrorListener {

    public final ShapeListFragment fragment;
    public final boolean refresh;
    public final Integer categoryId;

    public CategoryErrorListener2(final ShapeListFragment fragment, final Integer categoryId, final boolean refresh) {
        this.fragment = fragment;
        this.categoryId = categoryId;
        this.refresh = refresh;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {

        if ((!ActivityUtils.isActivityAlive(fragment.getActivity())) || (!fragment.isAdded()))
            return;

        String errorMessage;

        if (error instanceof ApiError) {

            final ApiError apiError = (ApiError) error;
            Log.e(ShapeListFragment.getLogTag(), "Status Code: " + apiError.getCode());

            boolean isToReportError = true;
            String errorCause;
            int responseCode = apiError.getCode();
            switch (responseCode) {
                case 400:
                    // falls through to the 401 handling
                    ShapeListFragment.callRequestGuestLogin(fragment,categoryId,refresh);
                case 401:
                    errorCause = apiError.getErrCause();
                    // With a null or empty cause, no page request is made, yet isToReportError is
                    // still cleared, so the user sees no message for that 400 or 401.
                    if ((errorCause != null) && (!errorCause.isEmpty())){
                        // getSettings is called twice, and saveUserType runs only when the first
                        // call returned non-null.
                        if (ShapeListFragment.getSettings(fragment) != null)
                            ShapeListFragment.getSettings(fragment).saveUserType(errorCause);

                        AdsManager.getInstance().setErrorCause(errorCause);
                        fragment.requestPage(categoryId,refresh);
                    }
                    isToReportError = false;
                    break;
            }


            if (isToReportError) {
                errorMessage = apiError.getMessage();
                Log.e(ShapeListFragment.getLogTag(), "getAllCategory Response:" + errorMessage);

                // error and apiError are the same object, so the Snackbar text matches the logged
                // errorMessage.
                fragment.showSnackbar(error.getMessage());
                ShapeListFragment.callShowEmptyState(fragment);
            }

        } else {

            errorMessage = ErrorFormatter.format(error, fragment.getActivity());
            Log.e(ShapeListFragment.getLogTag(), "getAllCategory Response:" + errorMessage);
            // The user always sees the no-internet string here; the text from ErrorFormatter is
            // only logged.
            fragment.showSnackbar(fragment.getString(R.string.ob_cs_err_no_internet));
            ShapeListFragment.callShowErrorState(fragment);
        }
    }

}
