/*
 * Adds one user-chosen font file to the cached font list when run. It builds a FontFile from the
 * item's path and name and parses the list JSON held by ObFontSessionManager through
 * CustomFragment. It puts the file first in the family whose catalog id is 22071995, creates that
 * family at the front if it is absent, and saves the result back through CustomFragment. Nothing
 * happens when the item or its path is null or empty, or when the parsed list has no families.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomFontInjector implements Runnable {

    public final CustomFragment fontService;
    public final CustomFontInfo fontItem;

    public CustomFontInjector(CustomFragment fontService2, CustomFontInfo fontItem2) {
        this.fontService = fontService2;
        this.fontItem = fontItem2;
    }

    @Override
    public void run() {
        if (this.fontItem != null && this.fontItem.getFilePath() != null && !this.fontItem.getFilePath().isEmpty()) {
            FontFile fontFile = new FontFile();
            fontFile.setFontUrl(ImageSaver.toFileUri(this.fontItem.getFilePath()));

            // The family search and the new-family branch below use this same catalog id, so the
            // values must stay equal.
            fontFile.setCatalogId(22071995);

            fontFile.setFontName("Custom");
            fontFile.setFontFile(this.fontItem.getFileName());
            fontFile.setFontId(0);
            FontResponse fontResponse = CustomFragment.parseFontResponse(this.fontService, ObFontSessionManager.getInstance().getFontListJson());
            if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && fontResponse.getData().getFontFamily().size() > 0) {
                Iterator<FontFamily> it = fontResponse.getData().getFontFamily().iterator();
                boolean custom_category_avail = false;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    FontFamily fontFamily1 = it.next();
                    if (fontFamily1.getCatalogId() == 22071995) {
                        custom_category_avail = true;
                        fontFamily1.getFontList().add(0, fontFile);
                        break;
                    }
                }
                // A new family is marked free and not offline and goes in at index 0, so custom
                // fonts list first.
                if (!custom_category_avail) {
                    FontFamily fontFamily = new FontFamily();
                    fontFamily.setCatalogId(22071995);
                    fontFamily.setName("Custom");
                    fontFamily.setIsFree(1);
                    fontFamily.setIsOffline(0);
                    ArrayList<FontFile> fontList = new ArrayList<>();
                    fontList.add(fontFile);
                    fontFamily.setFontList(fontList);
                    fontResponse.getData().getFontFamily().add(0, fontFamily);
                }
                CustomFragment.saveFontResponse(this.fontService, fontResponse);
            }
        }
    }
}
