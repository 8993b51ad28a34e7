/*
 * Gson response model that adds a data field holding the font family payload to the inherited
 * analytics response fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FontResponse extends AnalyticsResponse {
    @Expose
    @SerializedName("data")
    public FontFamilyResponse data;
    public FontFamilyResponse getData() {
        return data;
    }

    public void setData(FontFamilyResponse data) {
        this.data = data;
    }
}
