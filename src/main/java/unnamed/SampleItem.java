package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One template of a sample list: a Card (design id, preview image and size, whether it is free; an
 * offline template's item carries its whole design, so it passes as a Card) with its catalog. A list
 * item with json_id -11 is the adapter's "load more" row.
 */
public class SampleItem extends Card {

    @SerializedName("catalog_id")
    @Expose
    public Integer catalogId;

    public SampleItem() {
    }

    public SampleItem(Integer jsonId) {
        super(jsonId);
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getSampleImage() {
        return getSampleImg();
    }

    @Override
    public String toString() {
        return "SampleItem{jsonId=" + jsonId + ", catalogId=" + catalogId + ", sampleImage='" + sampleImg
                + "', isFree=" + isFree + ", isOffline=" + isOffline + ", width=" + width + ", height=" + height + '}';
    }
}
