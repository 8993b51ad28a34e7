package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The free font catalogs could not be loaded: stops the refresh and shows the error view.
 */
public class FontListErrorListener implements Response.ErrorListener {
    public final FreeFontFragment fragment;

    public FontListErrorListener(FreeFontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(FreeFontFragment.tag, "getFontFamily Response:" + error.getMessage());
        if (ActivityUtils.isActivityAlive(FreeFontFragment.accessActivity(fragment)) && fragment.isAdded()) {
            FreeFontFragment.accessHideRefreshing(fragment);
            FreeFontFragment.accessUpdateErrorState(fragment);
        }
    }
}
