/*
 * Gson model of an ad response, with the list of SampleItem entries nested under the "data"
 * object.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AdResponse implements Serializable {
    /**
     * The name and expose annotations tie this field to the JSON key "data".
     */
    @SerializedName("data")
    @Expose
    public ResponseData response;


    public ResponseData getResponse() {
        return response;
    }

    public void setResponse(ResponseData response) {
        this.response = response;
    }

    /**
     * Inner type that holds the contents of "data"; "category_list" is read into a list of
     * SampleItem.
     */
    public class ResponseData implements Serializable {

        @SerializedName("category_list")
        @Expose
        public ArrayList<SampleItem> categoryList;


        public ArrayList<SampleItem> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(ArrayList<SampleItem> categoryList) {
            this.categoryList = categoryList;
        }

    }
}
