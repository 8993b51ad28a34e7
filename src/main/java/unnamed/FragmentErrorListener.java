/*
 * Handles a failed Volley request for AdsAppsFragment. It always hides the progress and refresh
 * indicators and ends by showing the error view; in between it may show a long Snackbar with
 * ErrorFormatter's message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public class FragmentErrorListener implements Response.ErrorListener {
    public final AdsAppsFragment fragment;

    public FragmentErrorListener(AdsAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AdsAppsFragment.hideProgressOf(this.fragment);
        AdsAppsFragment.stopRefreshingOf(this.fragment);
        // The Snackbar uses the activity for its message and the list view as its anchor, so it is
        // skipped unless the activity is alive and the fragment is added.
        if (ActivityUtils.isActivityAlive(AdsAppsFragment.getActivityOf(this.fragment)) && this.fragment.isAdded()) {
            Snackbar.make(
                    AdsAppsFragment.getFirstFiveList(this.fragment),
                    ErrorFormatter.getErrorMessage(
                            error,
                            AdsAppsFragment.getActivityOf(
                                    this.fragment
                            )
                    ),
                    Snackbar.LENGTH_LONG
            ).show();
        }
        AdsAppsFragment.showErrorViewOf(this.fragment);
    }
}
