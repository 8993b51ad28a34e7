/*
 * Gson model holding one catalog id, read and written under the JSON key catalog_id.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CatalogModel {

    @SerializedName("catalog_id")
    @Expose
    public Integer catalogId;

    public void setCatalogId(final Integer catalogId) {
        this.catalogId = catalogId;
    }
}
