/*
 * Volley success listener that feeds a fetched font list into FreeFontFragment through its static
 * access helpers. It always stops the refresh indicator first, then does nothing more unless the
 * host activity is alive and the fragment is added, so a detached fragment's views are never
 * touched.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class FontListResponseListener implements Response.Listener<FontResponse> {

    public final FreeFontFragment freeFontFragment;

    public FontListResponseListener(FreeFontFragment freeFontFragment) {
        this.freeFontFragment = freeFontFragment;
    }

    @Override
    public void onResponse(FontResponse fontResponse) {
        // Runs before the liveness check so the refresh indicator stops even when the result is
        // then discarded.
        FreeFontFragment.accessHideRefreshing(freeFontFragment);
        if (ActivityUtils.isActivityAlive(FreeFontFragment.accessActivity(freeFontFragment)) && freeFontFragment.isAdded()) {
            if (fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && fontResponse.getData().getFontFamily().size() > 0) {
                Log.i(FreeFontFragment.tag, "Data found");
                // accessAddCatalogs reports how many families were added; only a positive count
                // triggers the insert notification.
                int count = FreeFontFragment.accessAddCatalogs(freeFontFragment, fontResponse.getData().getFontFamily());
                if (count > 0) {
                    FreeFontFragment.accessAdapter(freeFontFragment).notifyItemInserted(FreeFontFragment.accessAdapter(freeFontFragment).getItemCount());
                    FreeFontFragment.accessShowEmptyState(freeFontFragment);
                }
            }
            // Tests the fragment's whole list, not this response, so fonts loaded earlier still
            // animate after an empty response.
            if (FreeFontFragment.accessFontFamilies(freeFontFragment).size() > 0) {
                FreeFontFragment.accessRunLayoutAnimation(freeFontFragment);
                FreeFontFragment.accessShowEmptyState(freeFontFragment);
            } else {
                Log.e(FreeFontFragment.tag, "Empty list");
                if (FreeFontFragment.accessFontFamilies(freeFontFragment).size() == 0) {
                    FreeFontFragment.accessShowEmptyState(freeFontFragment);
                }
            }
        }
    }
}
