/*
 * Gson-mapped state of one image sticker: position, size, angle, opacity, roundness, field type,
 * edit flags, a nine-float values array and an attached Drawable. Instances can be copied in two
 * ways. setAllValues overwrites this object from another and shares its array and Drawable. clone
 * gives the copy its own values array.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class ImageStickerJson implements Serializable, Cloneable {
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
    @SerializedName("image_sticker_image")
    public String imageStickerImage;

    /**
     * Defaults to 0 so a sticker without an angle in the JSON reads as unrotated.
     */
    @Expose
    @SerializedName("angle")
    public Double angle = 0D;

    @Expose
    @SerializedName("is_round")
    public Integer isRound;

    @Expose
    @SerializedName("height")
    public Float height;

    @Expose
    @SerializedName("width")
    public Float width;

    /**
     * Defaults to 100 when the JSON omits opacity.
     */
    @Expose
    @SerializedName("opacity")
    public Integer opacity = 100;

    /**
     * Defaults to -1 when the JSON omits field_type.
     */
    @Expose
    @SerializedName("field_type")
    public Integer fieldType = -1;

    /**
     * A boxed Boolean, so it can be null if set that way, unlike isModified below, which is a
     * primitive.
     */
    @Expose
    @SerializedName("isReEdited")
    public Boolean isReEdited = false;
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("isModified")
    public boolean isModified = false;

    /**
     * Starts as nine zeros.
     */
    @Expose
    @SerializedName("values")
    public float[] values = new float[9];

    @Expose
    @SerializedName("drawable")
    public Drawable drawable;

    /**
     * Only the id is set; all other fields keep their declared defaults.
     */
    public ImageStickerJson(Integer id) {
        this.id = id;
    }

    public ImageStickerJson() {
    }

    public Double getAngle() {
        return angle;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Integer getFieldType() {
        return fieldType;
    }

    public Float getHeight() {
        return height;
    }

    public Integer getId() {
        return id;
    }

    public String getImageStickerImage() {
        return imageStickerImage;
    }

    public Integer getIsRound() {
        return isRound;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public Boolean getReEdited() {
        return isReEdited;
    }

    public Integer getStatus() {
        return status;
    }

    public float[] getValues() {
        return values;
    }

    public Float getWidth() {
        return width;
    }

    public Float getXPos() {
        return xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    public boolean isModified() {
        return isModified;
    }

    /**
     * Copies every field from the argument into this instance. Object fields keep the same
     * references, so both stickers then share one values array and one Drawable.
     */
    public void setAllValues(ImageStickerJson imageStickerJson) {
        setId(imageStickerJson.getId());
        setXPos(imageStickerJson.getXPos());
        setYPos(imageStickerJson.getYPos());
        setImageStickerImage(imageStickerJson.getImageStickerImage());
        // Unboxing requires a non-null source angle, or it throws NullPointerException. A NaN
        // angle is stored as 0.0.
        double angle2 = imageStickerJson.getAngle();
        if (Double.isNaN(angle2)) {
            angle2 = 0.0d;
        }
        setAngle(Double.valueOf(angle2));
        setIsRound(imageStickerJson.getIsRound());
        setHeight(imageStickerJson.getHeight());
        setWidth(imageStickerJson.getWidth());
        setOpacity(imageStickerJson.getOpacity());
        setFieldType(imageStickerJson.getFieldType());
        setReEdited(imageStickerJson.getReEdited());
        setStatus(imageStickerJson.getStatus());
        setModified(imageStickerJson.isModified());
        setDrawable(imageStickerJson.getDrawable());
        // The array is shared rather than copied, so a later write through either sticker's values
        // shows in both.
        setValues(imageStickerJson.getValues());
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setFieldType(Integer fieldType) {
        this.fieldType = fieldType;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageStickerImage(String imageStickerImage) {
        this.imageStickerImage = imageStickerImage;
    }

    public void setIsRound(Integer isRound) {
        this.isRound = isRound;
    }

    public void setModified(boolean isModified) {
        this.isModified = isModified;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public void setReEdited(Boolean isReEdited) {
        this.isReEdited = isReEdited;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the values entries instead of the array's identity.
        return "ImageStickerJson{id=" + this.id + ", xPos=" + this.xPos + ", yPos=" + this.yPos + ", imageStickerImage='" + this.imageStickerImage + '\'' + ", angle=" + this.angle + ", isRound=" + this.isRound + ", height=" + this.height + ", width=" + this.width + ", opacity=" + this.opacity + ", fieldType=" + this.fieldType + ", isReEdited=" + this.isReEdited + ", status=" + this.status + ", isModified=" + this.isModified + ", values=" + Arrays.toString(this.values) + ", drawable=" + this.drawable + '}';
    }

    @Override
    public ImageStickerJson clone() throws CloneNotSupportedException {
        // super.clone already copies every field shallowly, so the assignments below repeat that
        // copy.
        ImageStickerJson imageStickerJson = (ImageStickerJson) super.clone();
        imageStickerJson.id = this.id;
        imageStickerJson.xPos = this.xPos;
        imageStickerJson.yPos = this.yPos;
        imageStickerJson.imageStickerImage = this.imageStickerImage;
        imageStickerJson.angle = this.angle;
        imageStickerJson.isRound = this.isRound;
        imageStickerJson.height = this.height;
        imageStickerJson.width = this.width;
        imageStickerJson.opacity = this.opacity;
        imageStickerJson.fieldType = this.fieldType;
        imageStickerJson.isReEdited = this.isReEdited;
        imageStickerJson.status = this.status;
        imageStickerJson.isModified = this.isModified;
        // Only the values array is duplicated, so edits to the clone's values leave this instance
        // unchanged. This line requires values to be non-null.
        imageStickerJson.values = (float[]) this.values.clone();
        // The Drawable stays shared between the original and the clone.
        imageStickerJson.drawable = this.drawable;
        return imageStickerJson;
    }
}
