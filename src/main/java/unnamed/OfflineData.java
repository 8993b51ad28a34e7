package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The templates a category carries with it for offline use (its offline_json): image_list.
 */
public class OfflineData implements Serializable {

    @SerializedName("image_list")
    @Expose
    public ArrayList<SampleItem> imageList;

    public ArrayList<SampleItem> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<SampleItem> imageList) {
        this.imageList = imageList;
    }
}
