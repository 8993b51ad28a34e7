/*
 * Saves the fragment's font families as JSON. When the list is non-null and non-empty, it is
 * wrapped in a FontFamilyResponse inside a FontResponse, serialized with the fragment's Gson, and
 * stored through the session manager.
 */
package unnamed;

import com.google.gson.Gson;

public class FontFamilySyncTask implements Runnable {
    public final FontDownloadFragment owner;

    public FontFamilySyncTask(FontDownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (FontDownloadFragment.accessFontFamilies(owner) != null) {
            if (FontDownloadFragment.accessFontFamilies(owner).size() > 0) {
                FontFamilyResponse response = new FontFamilyResponse();
                response.setFontFamily(FontDownloadFragment.accessFontFamilies(owner));
                FontResponse fontResponse = new FontResponse();
                fontResponse.setData(response);
                // A Gson is created and stored on the fragment on first use, so later runs reuse
                // it.
                if (FontDownloadFragment.accessGson(owner) == null)
                    FontDownloadFragment.setGson(owner, new Gson());
                ObFontSessionManager.getInstance().saveFontListJson(FontDownloadFragment.accessGson(owner).toJson(fontResponse));
            }
        }
    }
}
