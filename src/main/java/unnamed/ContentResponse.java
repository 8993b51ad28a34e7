/*
 * Gson maps the JSON key "data" to a ShapeModel here; all other response fields are inherited from
 * AnalyticsResponse.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentResponse extends AnalyticsResponse implements Serializable {


    @SerializedName(value = "data")
    @Expose
    public ShapeModel data;

    public ShapeModel getData() {
        return data;
    }

    public void setData(ShapeModel data) {
        this.data = data;
    }

}
