/*
 * Gson model whose "result" array becomes a list of FontFamily objects. The list stays null when
 * the field is missing from the response.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FontFamilyResponse  implements Serializable
{


    @SerializedName("result")
    @Expose
    public ArrayList<FontFamily> result = null;


    public ArrayList<FontFamily> getFontFamily() {
        return result;
    }

    public void setFontFamily(ArrayList<FontFamily> result) {
        this.result = result;
    }
}
