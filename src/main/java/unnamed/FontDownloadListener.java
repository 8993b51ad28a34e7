package unnamed;

import android.util.Log;

public class FontDownloadListener implements FontDownloadCallback {
    public final FreeFontFragment owner;
    public final String fontFolder;
    public final String fontFileName;

    public FontDownloadListener(FreeFontFragment fragment, String str, String str2) {
        owner = fragment;
        fontFolder = str;
        fontFileName = str2;
    }

    @Override
    public void onError(FontDownloadError fontDownloadError) {
        if (AdUtils.isAvailable(FreeFontFragment.getFragmentContext(owner)) && owner.isAdded()) {
            FreeFontFragment.setDownloading(owner, false);
            if (fontDownloadError.isNetworkError()) {
                Log.e(FreeFontFragment.tag, "No internet connection");
                FreeFontFragment.showErrorMessage(owner, ErrorStrings.ob_font_err_internet);
            } else if (fontDownloadError.isServerError()) {
                Log.e(FreeFontFragment.tag, "We are unable to connect with server. Please try again !");
                FreeFontFragment.showErrorMessage(owner, ErrorStrings.ob_font_err_server);
            }
        }
    }

    @Override
    public void onSuccess() {
        if (AdUtils.isAvailable(FreeFontFragment.getFragmentContext(owner)) && owner.isAdded()) {
            String filePath = AdUtils.getFilePath(fontFolder + "/" + fontFileName);
            Log.i(FreeFontFragment.tag, "Font saved at:" + filePath);
            Log.e(FreeFontFragment.tag, "Saved File Exist ? " + FreeFontFragment.getFontCache(owner).isFileExist(fontFolder + "/" + fontFileName));
            FreeFontFragment.setDownloading(owner, true);
        }
    }
}
