package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image of a catalog (a background, sticker, shape or text art): its id and image files.
 */
public class BackgroundItem implements Serializable {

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

    public Integer getImgId() {
        return imgId;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public String getOriginalImg() {
        return originalImg;
    }
}
