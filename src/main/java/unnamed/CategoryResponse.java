package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the category sync: data.category_list, the template categories changed since the
 * request's last_sync_time.
 */
public class CategoryResponse extends AnalyticsResponse {

    @SerializedName("data")
    @Expose
    public CategoryData data;

    public CategoryData getData() {
        return data;
    }

    public class CategoryData implements Serializable {

        @SerializedName("category_list")
        @Expose
        public ArrayList<Catalog> categoryList;

        public ArrayList<Catalog> getCategoryList() {
            return categoryList;
        }
    }
}
