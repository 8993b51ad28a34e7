/*
 * Gson model for a reply holding an image_list array. Each entry has an integer id and thumbnail,
 * compressed and original image strings, and only the latter two have getters. Both classes are
 * Serializable, and only fields marked @Expose take part when Gson is configured to require that
 * annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageListResponse implements Serializable {
    @SerializedName("image_list")
    @Expose
    public ArrayList<ImageItem> imageList = null;


    public ArrayList<ImageItem> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImageItem> imageList) {
        this.imageList = imageList;
    }


    /**
     * Inner, non-static class, so each instance is tied to an enclosing ImageListResponse.
     */
    public class ImageItem implements Serializable
    {
        @SerializedName("img_id")
        @Expose
        public Integer imgId;
        @SerializedName("thumbnail_img")
        @Expose
        public String thumbnailImg;
        @SerializedName("compressed_img")
        @Expose
        public String compressedImg;
        @SerializedName("original_img")
        @Expose
        public String originalImg;

        public String getCompressedImg()
        {
            return compressedImg;
        }

        public String getOriginalImg() {
            return originalImg;
        }
    }
}
