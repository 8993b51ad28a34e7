/*
 * Gson response model that adds a single Card, read from the JSON "data" key, to what
 * AnalyticsResponse already holds.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DesignResponse extends AnalyticsResponse {

    @SerializedName("data")
    @Expose
    public Card data;

    public Card getData() {
        return data;
    }

    public void setData(Card data) {
        this.data = data;
    }

}
