package unnamed;

import java.util.ArrayList;

/**
 * The fonts of one catalog, as the paid-fonts tab reads them: status 1 when the server answered
 * the fonts (code 200), and the font files.
 */
public class CatalogDetailResponse extends FontDetailResponse {

    public int getStatus() {
        return getCode() != null && getCode() == 200 && getData() != null ? 1 : 0;
    }

    public ArrayList<FontFile> getFontFile() {
        return getData() != null ? getData().getFontList() : null;
    }
}
