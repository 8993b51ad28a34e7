/*
 * Gson model holding a frame's image path, with a toString for logs and a clone for copies.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FrameJson implements Serializable, Cloneable {

    @SerializedName("frame_image")
    @Expose
    public String frameImage;

    public String getFrameImage() {
        return frameImage;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    @Override
    public String toString() {
        return "FrameJson{frameImage='" + frameImage + '\'' + '}';
    }

    /**
     * super.clone copies the fields shallowly; the String assigned again is immutable, so the copy
     * and the original share nothing changeable.
     */
    @Override
    public FrameJson clone() throws CloneNotSupportedException {
        FrameJson cloned = (FrameJson) super.clone();
        cloned.frameImage = this.frameImage;
        return cloned;
    }
}
