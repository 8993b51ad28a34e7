package unnamed;

import com.android.volley.Response;

public class FontResponseListener2 implements Response.Listener<FontResponse2> {
    public final FontFreeFragment fragment;

    public FontResponseListener2(FontFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(FontResponse2 response) {
        if (AdUtils.isValid(FontFreeFragment.getHostActivity(fragment)) && fragment.isAdded()) {
            if (response.getData() != null && response.getData().getFontList() != null && response.getData().getFontList().size() > 0) {
                FontFreeFragment.callStartFontFileDownloads(fragment, response.getData().getFontList());
            } else {
                FontFreeFragment.callHideDownloadDialog(this.fragment, true);
            }
            return;
        }
        FontFreeFragment.callHideDownloadDialog(this.fragment, true);
    }
}
