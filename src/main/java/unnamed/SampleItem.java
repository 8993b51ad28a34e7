package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One template of a sample list: its design id (json_id), preview image and size, and whether it
 * is free. The same names as the design JSON (Card), so an offline item passes as a Card. A list
 * item with json_id -11 is the adapter's "load more" row.
 */
public class SampleItem implements Serializable {

    @SerializedName("json_id")
    @Expose
    public Integer jsonId;

    @SerializedName("catalog_id")
    @Expose
    public Integer catalogId;

    @SerializedName("sample_image")
    @Expose
    public String sampleImage;

    @SerializedName("is_free")
    @Expose
    public Integer isFree;

    @SerializedName("is_offline")
    @Expose
    public Integer isOffline = 0;

    @SerializedName("width")
    @Expose
    public float width;

    @SerializedName("height")
    @Expose
    public float height;

    public SampleItem() {
    }

    public SampleItem(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getSampleImage() {
        return sampleImage;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "SampleItem{jsonId=" + jsonId + ", catalogId=" + catalogId + ", sampleImage='" + sampleImage
                + "', isFree=" + isFree + ", isOffline=" + isOffline + ", width=" + width + ", height=" + height + '}';
    }
}
