/*
 * Gson model pairing a category id with a platform value, both mapped from the JSON keys named in
 * the annotations.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryInfo implements Serializable {
    /**
     * Boxed Integer fields stay null when Gson finds no matching key, so callers must check for
     * null before unboxing.
     */
    @SerializedName("category_id")
    @Expose
    public Integer categoryId;

    @SerializedName("platform")
    @Expose
    public Integer platform;


    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }
}
