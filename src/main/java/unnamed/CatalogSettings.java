/*
 * Serializable Gson model of per-catalog settings. @SerializedName binds each field to its
 * snake_case JSON key, and @Expose keeps it when Gson is set to honour only exposed fields. All
 * four values are boxed Integers, so a key missing from the JSON leaves its field null, and
 * callers that unbox must check for null first.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CatalogSettings implements Serializable {

    @SerializedName("catalog_id")
    @Expose
    public Integer catalogId;
    /**
     * The featured and free flags are Integers, not booleans, so callers compare their numeric
     * value.
     */
    @SerializedName("is_featured")
    @Expose
    public Integer isFeatured;
    @SerializedName("is_free")
    @Expose
    public Integer isFree;
    @SerializedName("sub_category_id")
    @Expose
    public Integer subCategoryId;

    public Integer getCatalogId() {
        return catalogId;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

}
