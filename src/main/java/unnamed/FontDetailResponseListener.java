package unnamed;

import com.android.volley.Response;

/**
 * The fonts of the chosen free catalog: downloads them, or closes the download dialog with a
 * "try again" when there are none.
 */
public class FontDetailResponseListener implements Response.Listener<FontDetailResponse> {
    public final FreeFontFragment fragment;

    public FontDetailResponseListener(FreeFontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(FontDetailResponse response) {
        if (ActivityUtils.isActivityAlive(FreeFontFragment.accessActivity(fragment)) && fragment.isAdded()
                && response != null && response.getData() != null && response.getData().getFontList() != null
                && response.getData().getFontList().size() > 0) {
            FreeFontFragment.accessSetFontFiles(fragment, response.getData().getFontList());
        } else {
            FreeFontFragment.accessHideDownloadingDialog(fragment, true);
        }
    }
}
