/*
 * Callers set the fields a call needs through the setters, and Gson writes the object as JSON
 * under the names in the annotations. Every field is a boxed type, so an unset one stays null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the content server's list and sync calls: the fields left unset are not sent.
 */
public class CategorySyncRequest implements Serializable {

    @SerializedName("page")
    @Expose
    public Integer page;

    @SerializedName("catalog_id")
    @Expose
    public Integer catalogId;

    @SerializedName("item_count")
    @Expose
    public Integer itemCount;

    @SerializedName("sub_category_id")
    @Expose
    public Integer subCategoryId;

    /**
     * Sent as the given text, unparsed.
     */
    @SerializedName("last_sync_time")
    @Expose
    public String lastSyncTime;

    @SerializedName("json_id")
    @Expose
    public Integer jsonId;

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }
}
