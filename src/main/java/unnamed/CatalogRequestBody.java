/*
 * Body for a paged catalog request. Gson writes the @Expose fields under the keys catalog_id,
 * item_count and page. Boxed Integers stay null until set, and Gson's default settings leave null
 * fields out of the JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CatalogRequestBody {
    @Expose
    @SerializedName("catalog_id")
    public Integer catalogId;
    @Expose
    @SerializedName("item_count")
    public Integer itemCount;
    @Expose
    @SerializedName("page")
    public Integer page;

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }
}
