/*
 * Background task that rewrites the cached font catalog JSON after fonts are downloaded. It
 * rebuilds the selected catalog's font list from the host fragment and parses the stored font list
 * JSON. It then strips from the misc catalog any font whose URL appears in the host's savedPaths,
 * and drops the misc catalog if that leaves it empty. Finally it puts the selected catalog first
 * and saves the result. It reads and changes fields of the host fragment, so those must be set
 * before the task runs.
 */
package unnamed;

import android.util.Log;

import java.util.Iterator;

public class FontFamilyUpdater implements TaskCallback.Task<Boolean> {
    public final FontFreeFragment catalogLoader;

    public FontFamilyUpdater(FontFreeFragment catalogLoader){
        this.catalogLoader = catalogLoader;
    }

    @Override
    public Boolean call() {
        // Without a selected catalog or any font files there is nothing to rebuild, and the task
        // still returns true.
        if (catalogLoader.selectedCatalog != null && catalogLoader.fontFiles != null && catalogLoader.fontFiles.size() > 0) {
            catalogLoader.selectedCatalog.setFontList(catalogLoader.buildFontFileList(catalogLoader.selectedCatalog.getCatalogId().intValue()));
            FontResponse fontResponse = catalogLoader.parseFontResponse(ObFontSessionManager.getInstance().getFontListJson());
            // A null response, or one with no font families, skips the whole update, including
            // adding the selected catalog.
            if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && fontResponse.getData().getFontFamily().size() > 0) {
                // Errors during the misc clean-up are caught, so the selected catalog is still
                // added and saved below.
                try {
                    if (catalogLoader.savedPaths != null && catalogLoader.savedPaths.size() > 0) {
                        Log.i(FontFreeFragment.TAG, "updateFontFamilyJson: moveFiles size :" + catalogLoader.savedPaths.size());
                        // 17122018 is the catalog id of the misc catalog
                        Iterator it = fontResponse.getData().getFontFamily().iterator();
                        while (it.hasNext()) {
                            FontFamily superFontFamily = (FontFamily) it.next();
                            if (superFontFamily.getCatalogId().intValue() == 17122018) {
                                Log.i(FontFreeFragment.TAG, "updateFontFamilyJson: Is Misc Found :true");
                                if (superFontFamily.getFontList() != null && superFontFamily.getFontList().size() > 0) {
                                    // For each saved path, only the first misc font with an equal
                                    // URL is removed. The break stops the index scan right after
                                    // the list shrinks.
                                    Iterator it2 = catalogLoader.savedPaths.iterator();
                                    while (it2.hasNext()) {
                                        String movedUrl = (String) it2.next();
                                        Log.i(FontFreeFragment.TAG, "updateFontFamilyJson: moved url :" + movedUrl);
                                        for (int i = 0; i < superFontFamily.getFontList().size(); i++) {
                                            Log.i(FontFreeFragment.TAG, "updateFontFamilyJson: Misc url :" + superFontFamily.getFontList().get(i).getFontUrl());
                                            if (superFontFamily.getFontList().get(i).getFontUrl().equals(movedUrl)) {
                                                superFontFamily.getFontList().remove(i);
                                                Log.i(FontFreeFragment.TAG, "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Only the first family with the misc id is cleaned, and the loop
                                // over families stops there.
                                break;
                            }
                        }
                        // A second pass removes the misc family when nothing is left in it, so the
                        // saved JSON holds no empty misc catalog.
                        for (int i2 = 0; i2 < fontResponse.getData().getFontFamily().size(); i2++) {
                            if (fontResponse.getData().getFontFamily().get(i2).getCatalogId().intValue() == 17122018) {
                                if (fontResponse.getData().getFontFamily().get(i2).getFontList() == null || fontResponse.getData().getFontFamily().get(i2).getFontList().size() == 0) {
                                    fontResponse.getData().getFontFamily().remove(i2);
                                    Log.i(FontFreeFragment.TAG, "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                                }
                                break;
                            }
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // Inserting at index 0 puts the selected catalog ahead of every family read from
                // the stored JSON before the whole response is saved.
                fontResponse.getData().getFontFamily().add(0, catalogLoader.selectedCatalog);
                catalogLoader.saveFontResponse(fontResponse);
            }
        } return true;
    }
}
