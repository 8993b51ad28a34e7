package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the font calls: {sub_category_id, is_free} for the font catalogs, {catalog_id} for the
 * fonts of one catalog.
 */
public class FontRequest implements Serializable {

    @SerializedName("sub_category_id")
    @Expose
    public Integer subCategoryId;
    @SerializedName("is_free")
    @Expose
    public Integer isFree;
    @SerializedName("catalog_id")
    @Expose
    public Integer catalogId;

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }
}
