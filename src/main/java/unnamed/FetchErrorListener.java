/*
 * A failed guest login still rebuilds the sticker catalogs, provided the host activity is alive
 * and the fragment is attached.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/*
 * Failure of StickerFragment's guest login: the pager still gets its "Pick Your Own" page.
 */
public class FetchErrorListener implements Response.ErrorListener {
    public final StickerFragment fragment;

    public FetchErrorListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Logged before the lifecycle check, so the log line appears even after the fragment has
        // gone.
        Log.e("BackgroundOptFragment", "doGuestLoginRequest Response:" + error.getMessage());
        if (ActivityUtils.isActivityAlive(StickerFragment.getHostActivity(fragment)) && fragment.isAdded()) {
            ErrorFormatter.getErrorMessage(error, StickerFragment.getHostActivity(fragment));
            StickerFragment.reloadCatalogs(fragment);
        }
    }
}
