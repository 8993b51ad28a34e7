/*
 * Gson model of one catalog's font answer; data and font_list each stay null when the JSON lacks
 * them, so a reader checks every level before using the list.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the fonts of one catalog: {data: {font_list: [FontFile]}}.
 */
public class FontDetailResponse extends AnalyticsResponse {

    @SerializedName("data")
    @Expose
    public FontListData data;

    public FontListData getData() {
        return data;
    }

    public static class FontListData implements Serializable {
        @SerializedName("font_list")
        @Expose
        public ArrayList<FontFile> fontList = null;

        public ArrayList<FontFile> getFontList() {
            return fontList;
        }
    }
}
