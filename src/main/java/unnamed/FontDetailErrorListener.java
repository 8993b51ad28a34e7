package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The fonts of the chosen free catalog could not be fetched: closes the download dialog with a
 * "try again".
 */
public class FontDetailErrorListener implements Response.ErrorListener {
    public final FreeFontFragment fragment;
    public final int catalogId;

    public FontDetailErrorListener(FreeFontFragment fragment, int catalogId) {
        this.fragment = fragment;
        this.catalogId = catalogId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(FreeFontFragment.tag, "getFontsByCatalogId " + catalogId + " Response:" + error.getMessage());
        if (ActivityUtils.isActivityAlive(FreeFontFragment.accessActivity(fragment)) && fragment.isAdded()) {
            FreeFontFragment.accessHideDownloadingDialog(fragment, true);
        }
    }
}
