package unnamed;

import android.util.Log;

/**
 * End of the download of a template's font: a saved font joins the fonts to merge into the
 * stored font list; a failure records the font's URL as the error. Either way the manager counts
 * the font as done.
 */
public class FontDownloadCompleteListener implements FontDownloadCallback {
    public final AppDataManager manager;
    public final String fileName;
    public final FontFile fontFile;
    public final String url;

    public FontDownloadCompleteListener(AppDataManager manager, String fileName, FontFile fontFile, String url) {
        this.manager = manager;
        this.fileName = fileName;
        this.fontFile = fontFile;
        this.url = url;
    }

    @Override
    public void onSuccess() {
        Log.i("ObFontConfigManager", "Font Downloaded : " + fileName);
        manager.cachedFontList.add(fontFile);
        AppDataManager.notifyFontDownloaded(manager, true);
    }

    @Override
    public void onError(FontDownloadError error) {
        Log.e("ObFontConfigManager", "Font Download Failed : " + url);
        AppDataManager.setLastError(manager, url);
        AppDataManager.notifyFontDownloaded(manager, false);
    }
}
