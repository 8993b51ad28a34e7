/*
 * Gson-mapped filter holding lists of json ids and catalog ids plus one sub-category id, with
 * plain getters and setters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable lets the filter travel in a Bundle or Intent extra.
 */
public class CategoryFilter implements Serializable {

    /**
     * Both lists default to null rather than empty, so a key missing from the JSON leaves its
     * getter returning null.
     */
    @SerializedName("json_id_list")
    @Expose
    public ArrayList<Integer> jsonIdList=null;

    @SerializedName("catalog_id_list")
    @Expose
    public ArrayList<Integer> catalogIdList=null;

    @SerializedName("sub_category_id")
    @Expose
    public Integer subCategoryId;

    public ArrayList<Integer> getCatalogIdList() {
        return catalogIdList;
    }

    public ArrayList<Integer> getJsonIdList() {
        return jsonIdList;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public void setCatalogIdList(ArrayList<Integer> catalogIdList) {
        this.catalogIdList = catalogIdList;
    }

    public void setJsonIdList(ArrayList<Integer> jsonIdList) {
        this.jsonIdList = jsonIdList;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
