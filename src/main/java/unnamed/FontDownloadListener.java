/*
 * Download callback for one font file, identified by the folder and file name captured at
 * construction. Results are passed back to the free-font fragment only while its activity is alive
 * and the fragment is still added, so a result that arrives after the screen is gone is dropped.
 */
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
        if (ActivityUtils.isActivityAlive(FreeFontFragment.accessActivity(owner)) && owner.isAdded()) {
            // The fragment is told about the failure before any message is shown.
            FreeFontFragment.accessOnFontDownloaded(owner, false);
            // Only network and server errors show a snackbar. Any other error kind just reports
            // the failure, with no message.
            if (fontDownloadError.isNetworkError()) {
                Log.e(FreeFontFragment.tag, "No internet connection");
                FreeFontFragment.accessShowSnackbar(owner, ErrorStrings.ob_font_err_internet);
            } else if (fontDownloadError.isServerError()) {
                Log.e(FreeFontFragment.tag, "We are unable to connect with server. Please try again !");
                FreeFontFragment.accessShowSnackbar(owner, ErrorStrings.ob_font_err_server);
            }
        }
    }

    @Override
    public void onSuccess() {
        if (ActivityUtils.isActivityAlive(FreeFontFragment.accessActivity(owner)) && owner.isAdded()) {
            // The path is folder + "/" + file name, the same string the font cache's existence
            // check uses below. That check is only logged and does not change the outcome.
            String filePath = ImageSaver.toFileUri(fontFolder + "/" + fontFileName);
            Log.i(FreeFontFragment.tag, "Font saved at:" + filePath);
            Log.e(FreeFontFragment.tag, "Saved File Exist ? " + FreeFontFragment.accessFontCache(owner).fileExists(fontFolder + "/" + fontFileName));
            FreeFontFragment.accessOnFontDownloaded(owner, true);
        }
    }
}
