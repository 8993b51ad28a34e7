/*
 * Rebuilds the stored font catalog JSON: the fragment's selected family gets a fresh font list,
 * the saved catalog JSON is parsed, and that family is inserted at the front and written back.
 * When files were moved, their entries are first removed from the catalog with id 17122018, the
 * one the logs call misc, and that catalog is dropped once it has no fonts left. The fragment's
 * selectedFontFamily, fontFiles and savedFilePaths must be set before call() runs.
 */
package unnamed;

import android.util.Log;

public class FontFamilyUpdateTask implements TaskCallback.Task<Boolean> {
    public final FreeFontFragment fontManager;

    public FontFamilyUpdateTask(FreeFontFragment fragment) {
        this.fontManager = fragment;
    }

    @Override
    public Boolean call() {
        // With no selected family or no font files, nothing is read or saved, yet the task still
        // reports true.
        if (fontManager.selectedFontFamily != null && fontManager.fontFiles != null && fontManager.fontFiles.size() > 0) {
            fontManager.selectedFontFamily.setFontList(fontManager.buildFontFilesForCatalog(fontManager.selectedFontFamily.getCatalogId().intValue()));
            // Parses the JSON held in the font session; a null result or an empty family list
            // skips the save entirely.
            FontResponse fontResponse = fontManager.parseFontFamilyResponse(ObFontSessionManager.getInstance().getFontListJson());
            if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && fontResponse.getData().getFontFamily().size() > 0) {
                try {
                    if (fontManager.savedFilePaths != null && fontManager.savedFilePaths.size() > 0) {
                        Log.i(FreeFontFragment.tag, "updateFontFamilyJson: moveFiles size :" + fontManager.savedFilePaths.size());
                        boolean isMiscFound = false;
                        FontFamily miscFontFamily = null;
                        for (FontFamily fontFamily : fontResponse.getData().getFontFamily()) {
                            // Only the first family with this catalog id is used.
                            if (fontFamily.getCatalogId().intValue() != 17122018) continue;
                            isMiscFound = true;
                            Log.i(FreeFontFragment.tag, "updateFontFamilyJson: Is Misc Found :" + isMiscFound);
                            miscFontFamily = fontFamily;
                            break;
                        }
                        if (miscFontFamily != null && miscFontFamily.getFontList() != null && miscFontFamily.getFontList().size() > 0) {
                            // For each moved path, at most one entry with an equal URL is removed;
                            // for example, paths [a, b] against misc fonts [a, c] leave [c].
                            for (String movedFile : fontManager.savedFilePaths) {
                                Log.i(FreeFontFragment.tag, "updateFontFamilyJson: moved url :" + movedFile);
                                for (int i = 0; i < miscFontFamily.getFontList().size(); i++) {
                                    Log.i(FreeFontFragment.tag, "updateFontFamilyJson: Misc url :" + miscFontFamily.getFontList().get(i).getFontUrl());
                                    if (!miscFontFamily.getFontList().get(i).getFontUrl().equals(movedFile)) continue;
                                    miscFontFamily.getFontList().remove(i);
                                    Log.i(FreeFontFragment.tag, "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                    break;
                                }
                            }
                        }
                        for (int i = 0; i < fontResponse.getData().getFontFamily().size(); i++) {
                            // Only the first misc catalog is checked; if the removals emptied it
                            // (paths [a] against fonts [a]), the whole catalog is removed, and the
                            // break ends the loop so no index is read after the removal.
                            if (fontResponse.getData().getFontFamily().get(i).getCatalogId().intValue() != 17122018) continue;
                            if (fontResponse.getData().getFontFamily().get(i).getFontList() == null || fontResponse.getData().getFontFamily().get(i).getFontList().size() == 0) {
                                fontResponse.getData().getFontFamily().remove(i);
                                Log.i(FreeFontFragment.tag, "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                            }
                            break;
                        }
                    }
                } catch (Throwable th) {
                    // A failure in the cleanup is only printed, so the selected family is still
                    // added and saved.
                    th.printStackTrace();
                }
                // Index 0 puts the selected family ahead of all other families in the saved JSON.
                fontResponse.getData().getFontFamily().add(0, fontManager.selectedFontFamily);
                fontManager.saveFontFamilyResponse(fontResponse);
            }
        }
        // Every path returns true, so callers cannot tell whether anything was saved.
        return true;
    }
}
