/*
 * Volley success listener for a font request that refreshes FontFreeFragment's catalog list and
 * then picks which view the fragment shows.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class FontResponseListener implements Response.Listener<FontResponse> {
    public final FontFreeFragment fragment;

    public FontResponseListener(FontFreeFragment fontFreeFragment) {
        this.fragment = fontFreeFragment;
    }

    @Override
    public void onResponse(FontResponse categoryApiResponse) {
        // Refreshing is stopped before the liveness check, so the indicator stops even when the
        // response is then dropped.
        this.fragment.stopRefreshing();
        // Nothing else runs unless the activity is still alive and the fragment is still attached.
        if (ActivityUtils.isActivityAlive(this.fragment.activity) && this.fragment.isAdded()) {
            // A null data object, a null family list, or an empty one skips the merge, but the
            // view checks below still run.
            if (!(categoryApiResponse.getData() == null || categoryApiResponse.getData().getFontFamily() == null || categoryApiResponse.getData().getFontFamily().size() <= 0)) {
                Log.i(FontFreeFragment.TAG, "Data found");
                // The adapter is notified and the animation runs only when addNewCatalogs reports
                // a count above zero.
                if (this.fragment.addNewCatalogs(categoryApiResponse.getData().getFontFamily()) > 0) {
                    this.fragment.fontAdapter.notifyItemInserted(this.fragment.fontAdapter.getItemCount());
                    this.fragment.runLayoutAnimation();
                }
            }
            // With at least one catalog held, both view methods are called in this order and the
            // method returns.
            if (this.fragment.catalogDetails.size() > 0) {
                this.fragment.showErrorView();
                this.fragment.showEmptyView();
                return;
            }
            Log.e(FontFreeFragment.TAG, "Empty list");
            if (this.fragment.catalogDetails.size() == 0) {
                this.fragment.showEmptyView();
            }
        }
    }
}
