package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the catalog calls: data.catalog_list (the catalogs of a sub-category) or
 * data.image_list (the images of one catalog, for the shape crop's pattern tab).
 */
public class CatalogResponse extends AnalyticsResponse {

    @SerializedName("data")
    @Expose
    public CatalogData data;

    public CatalogData getData() {
        return data;
    }

    public CatalogData getResponse() {
        return data;
    }

    public class CatalogData implements Serializable {

        @SerializedName("catalog_list")
        @Expose
        public ArrayList<CatalogDetail> catalogList;

        @SerializedName("image_list")
        @Expose
        public ArrayList<ImageListResponse.ImageItem> imageList;

        public ArrayList<CatalogDetail> getCatalogList() {
            return catalogList;
        }

        public ArrayList<ImageListResponse.ImageItem> getImageList() {
            return imageList;
        }
    }
}
