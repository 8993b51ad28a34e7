package unnamed;

import com.google.gson.Gson;

public class FontFamilySyncTask implements Runnable {
    public final FontDownloadFragment owner;

    public FontFamilySyncTask(FontDownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (FontDownloadFragment.getFontFamilies(owner) != null) {
            if (FontDownloadFragment.getFontFamilies(owner).size() > 0) {
                FontFamilyResponse response = new FontFamilyResponse();
                response.setFontFamily(FontDownloadFragment.getFontFamilies(owner));
                FontResponse fontResponse = new FontResponse();
                fontResponse.setData(response);
                if (FontDownloadFragment.getGson(owner) == null)
                    FontDownloadFragment.setGson(owner, new Gson());
                FontSessionManager.getInstance().saveFontListJson(FontDownloadFragment.getGson(owner).toJson(fontResponse));
            }
        }
    }
}
