/*
 * Gson model for a category listing reply. The object under "data" carries the category name, a
 * flag for whether another page exists, and the total record count, alongside the fields of its
 * base data class.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryListResponse extends AnalyticsResponse implements Serializable {
    @Expose
    @SerializedName("data")
    public CategoryData response;

    public CategoryData getResponse() {
        return this.response;
    }

    public void setResponse(CategoryData response) {
        this.response = response;
    }

    /**
     * Non-static inner class, so every instance holds a reference to an enclosing response object.
     */
    public class CategoryData extends BaseResponseData {
        @Expose
        @SerializedName("category_name")
        public String categoryName;
        /**
         * Boxed Boolean, so a reply without is_next_page leaves it null rather than false; check
         * it before unboxing.
         */
        @Expose
        @SerializedName("is_next_page")
        public Boolean isNextPage;
        @Expose
        @SerializedName("total_record")
        public Integer totalRecord;

        public String getCategoryName() {
            return this.categoryName;
        }

        public Boolean getIsNextPage() {
            return this.isNextPage;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public Integer getTotalRecord() {
            return this.totalRecord;
        }
    }
}
