package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The part every catalog-content answer shares: data.image_list, the images of the catalog.
 */
public class BaseResponseData implements Serializable {

    @SerializedName("image_list")
    @Expose
    public ArrayList<BackgroundItem> imageList;

    public ArrayList<BackgroundItem> getImageList() {
        return imageList;
    }
}
