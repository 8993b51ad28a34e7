package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of a FEATURED page: a stale token (401 with a new one) is stored and the page asked
 * again; a bad request gets a new guest login; anything else is shown and ends the page load
 * (the error view when the list is empty, the "load more" row to try again).
 */
public class PageErrorListener2 implements Response.ErrorListener {

    public final SampleImageListFragment2 fragment;
    public final int page;
    public final Boolean more;

    public PageErrorListener2(SampleImageListFragment2 fragment, int page, Boolean more) {
        this.fragment = fragment;
        this.page = page;
        this.more = more;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!ActivityUtils.isActivityAlive(SampleImageListFragment2.getActivity(fragment)) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Log.e(SampleImageListFragment2.TAG, "Status Code: " + apiError.getCode());
            switch (apiError.getCode()) {
                case 400:
                    fragment.fetchSamples(page, more);
                    return;
                case 401:
                    String newToken = apiError.getErrCause();
                    if (newToken != null && !newToken.isEmpty()) {
                        SessionManager.getInstance().setSessionToken(newToken);
                        SampleImageListFragment2.loadData(fragment, page, more);
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
        String message = ErrorFormatter.getErrorMessage(error, SampleImageListFragment2.getActivity(fragment));
        Log.e(SampleImageListFragment2.TAG, "getSampleList Response:" + message);
        SampleImageListFragment2.showSnackbar(fragment, message);
        SampleImageListFragment2.onPageLoaded(fragment, page, true);
    }
}
