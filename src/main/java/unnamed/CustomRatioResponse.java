package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The content of assets/custom_ratio.json: the size presets, in the order of the screen's buttons.
 */
public class CustomRatioResponse {

    @SerializedName("custom_ratio")
    public ArrayList<CustomRatio> customRatio;

    public ArrayList<CustomRatio> getCustomRatio() {
        return customRatio;
    }
}
