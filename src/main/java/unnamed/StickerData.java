/*
 * Holds one logo sticker's state as a bean that Gson maps by its @SerializedName keys and that
 * Java serialization can also carry. The live drawable is transient, so neither form carries it.
 * Fields start with usable defaults: angle 0, opacity 100, visible, unlocked and nine zero values.
 * They are read and written through plain getters and setters. setAllValues copies another sticker
 * into this one field by field, while clone makes a copy with its own values array.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/*
 * A logo sticker of a design (Card.sticker_json): its image, place, size, angle, opacity and
 * colour, whether its colour may be changed, and whether it is shown and locked.
 */
public class StickerData implements Serializable, Cloneable {
    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("xPos")
    public Float xPos;

    @Expose
    @SerializedName("yPos")
    public Float yPos;

    @Expose
    @SerializedName("sticker_image")
    public String stickerImage;

    /**
     * Starts at 0, so a sticker parsed without an angle is unrotated; setAllValues also turns a
     * NaN angle into 0.
     */
    @Expose
    @SerializedName("angle")
    public Double angle = 0D;

    @Expose
    @SerializedName("height")
    public Float height;

    @Expose
    @SerializedName("width")
    public Float width;

    /**
     * Defaults to an empty string rather than null for a sticker built here.
     */
    @Expose
    @SerializedName("color")
    public String color = "";

    @Expose
    @SerializedName("opacity")
    public Integer opacity = 100;

    @Expose
    @SerializedName("isStickerColorChange")
    public Boolean isStickerColorChange = false;

    @Expose
    @SerializedName("isStickerVisible")
    public Boolean isStickerVisible = true;

    @Expose
    @SerializedName("isStickerLock")
    public Boolean isStickerLock = false;

    @Expose
    @SerializedName("isReEdited")
    public Boolean isReEdited = false;

    @Expose
    @SerializedName("status")
    public Integer status;

    /**
     * Nine floats, all 0 until set; toString prints their contents and clone gives the copy its
     * own array.
     */
    @Expose
    @SerializedName("values")
    public float[] values = new float[9];

    /**
     * Transient, so Java serialization and Gson's default handling skip it; it has to be set again
     * after a sticker is restored from JSON or a stream.
     */
    public transient Drawable drawable;

    /**
     * Builds a sticker with only its id; every other field keeps its default.
     */
    public StickerData(Integer id) {
        this.id = id;
    }

    public StickerData() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getXPos() {
        return xPos;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    public String getStickerImage() {
        return stickerImage;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
    }

    public Double getAngle() {
        return angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public Boolean getStickerColorChange() {
        return isStickerColorChange;
    }

    public void setStickerColorChange(Boolean isStickerColorChange) {
        this.isStickerColorChange = isStickerColorChange;
    }

    public Boolean getStickerVisible() {
        return isStickerVisible;
    }

    public void setStickerVisible(Boolean isStickerVisible) {
        this.isStickerVisible = isStickerVisible;
    }

    public Boolean getStickerLock() {
        return isStickerLock;
    }

    public void setStickerLock(Boolean isStickerLock) {
        this.isStickerLock = isStickerLock;
    }

    public Boolean getReEdited() {
        return isReEdited;
    }

    public void setReEdited(Boolean isReEdited) {
        this.isReEdited = isReEdited;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Copies every field of stickerData through the setters. The values array and the drawable are
     * handed over by reference, so a later write into either sticker's getValues() shows in both,
     * unlike with clone.
     */
    public void setAllValues(StickerData stickerData) {
        setId(stickerData.getId());
        setXPos(stickerData.getXPos());
        setYPos(stickerData.getYPos());
        setStickerImage(stickerData.getStickerImage());
        // The angle is unboxed and a NaN is then replaced: NaN becomes 0.0, while 45.0 passes
        // through as 45.0.
        double angle2 = stickerData.getAngle();
        if (Double.isNaN(angle2)) {
            angle2 = 0.0d;
        }
        setAngle(Double.valueOf(angle2));
        setHeight(stickerData.getHeight());
        setWidth(stickerData.getWidth());
        setColor(stickerData.getColor());
        setOpacity(stickerData.getOpacity());
        setStickerColorChange(stickerData.getStickerColorChange());
        setStickerVisible(stickerData.getStickerVisible());
        setStickerLock(stickerData.getStickerLock());
        setReEdited(stickerData.getReEdited());
        setStatus(stickerData.getStatus());
        setValues(stickerData.getValues());
        setDrawable(stickerData.getDrawable());
    }

    @Override
    public String toString() {
        // Lists every serialized field and prints values as contents, such as [0.0, 0.0, ...], not
        // as an array reference; the drawable is left out.
        return "StickerData{id=" + id + ", xPos=" + xPos + ", yPos=" + yPos + ", stickerImage='" + stickerImage + '\'' + ", angle=" + angle + ", height=" + height + ", width=" + width + ", color='" + color + '\'' + ", opacity=" + opacity + ", isStickerColorChange=" + isStickerColorChange + ", isStickerVisible=" + isStickerVisible + ", isStickerLock=" + isStickerLock + ", isReEdited=" + isReEdited + ", status=" + status + ", values=" + Arrays.toString(values) + '}';
    }

    @Override
    public StickerData clone() throws CloneNotSupportedException {
        // Object.clone copies each field by reference; boxed numbers and strings cannot be changed
        // in place, and the drawable stays shared.
        StickerData stickerData = (StickerData) super.clone();
        // The values array gets its own copy, so changing the clone's values leaves this sticker's
        // untouched; a null array stays null.
        stickerData.values = this.values != null ? this.values.clone() : null;
        return stickerData;
    }
}
