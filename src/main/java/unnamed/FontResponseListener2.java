/*
 * Receives font details for a FontFreeFragment and starts downloading the returned font list when
 * the activity is alive and the fragment is attached.
 */
package unnamed;

import com.android.volley.Response;

public class FontResponseListener2 implements Response.Listener<FontDetailResponse> {
    public final FontFreeFragment fragment;

    public FontResponseListener2(FontFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(FontDetailResponse response) {
        if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            // Each level is null-checked, and a list of size 0 counts as no fonts.
            if (response.getData() != null && response.getData().getFontList() != null && response.getData().getFontList().size() > 0) {
                fragment.startFontFileDownloads(response.getData().getFontList());
            } else {
                this.fragment.hideDownloadDialog(true);
            }
            return;
        }
        // A dead activity or detached fragment still closes the download dialog.
        this.fragment.hideDownloadDialog(true);
    }
}
