package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One size preset of the custom design screen (assets/custom_ratio.json), in pixels.
 */
public class CustomRatio {

    @SerializedName("width")
    public Float width;

    @SerializedName("height")
    public Float height;

    public Float getWidth() {
        return width;
    }

    public Float getHeight() {
        return height;
    }
}
