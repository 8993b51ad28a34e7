/*
 * Gson and Serializable model of a background, made of an image string, a color string and a
 * status. Only @Expose fields take part when Gson is set to exclude fields without that
 * annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BackgroundJson implements Serializable, Cloneable {

    @SerializedName("background_image")
    @Expose
    public String backgroundImage;
    @SerializedName("background_color")
    @Expose
    public String backgroundColor;
    @SerializedName("status")
    @Expose
    public Integer status;




    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public Integer getStatus() {
        return status;
    }


    /**
     * Copies only the image and the color, so this object's status is kept. A null argument throws
     * NullPointerException.
     */
    public void setAllValues(BackgroundJson data) {
        setBackgroundImage(data.getBackgroundImage());
        setBackgroundColor(data.getBackgroundColor());
    }



    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    @Override
    public String toString() {
        return "BackgroundJson{" +
                "backgroundImage='" + backgroundImage + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", status=" + status +
                '}';
    }



    @Override
    public BackgroundJson clone() throws CloneNotSupportedException {

        // super.clone already copies all three fields. The assignments below set the same
        // references again, and sharing them is enough because String and Integer are immutable.
        BackgroundJson cloned = (BackgroundJson) super.clone();

        cloned.backgroundImage = this.backgroundImage;
        cloned.backgroundColor = this.backgroundColor;
        cloned.status = this.status;

        return cloned;
    }
}
