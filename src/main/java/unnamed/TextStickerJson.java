/*
 * Gson-mapped model of a text sticker: its text, font, colors, shadow, spacing, alignment, style,
 * position and an array of nine floats. Each field is marked @Expose, with an explicit JSON key,
 * and a few keys differ from the field names, such as fontPath for fontName and alignment for
 * textAlign. setAllValues copies every field from another instance; it replaces a NaN angle with 0
 * and gives this object its own copy of the values array. clone builds a copy through Object.clone
 * and also duplicates the values array, so neither copy path leaves two stickers sharing that
 * array.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Cloneable lets super.clone() in clone() succeed instead of throwing CloneNotSupportedException.
 */
public class TextStickerJson implements Serializable, Cloneable {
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
    @SerializedName("color")
    public String color;
    @Expose
    @SerializedName("fontPath")
    public String fontName;
    /**
     * Primitive float, so it reads 0 until it is set.
     */
    @Expose
    @SerializedName("size")
    public float size;
    @Expose
    @SerializedName("bg_image")
    public String bgImage;
    @Expose
    @SerializedName("texture_image")
    public String textureImage;
    @Expose
    @SerializedName("opacity")
    public Integer opacity;
    /**
     * Starts at 0.0; setAllValues turns a NaN source angle into 0.0.
     */
    @Expose
    @SerializedName("angle")
    public Double angle = 0.0;
    @Expose
    @SerializedName("shadowColor")
    public String shadowColor;
    /**
     * Starts at 0.0, while shadowDistance starts null.
     */
    @Expose
    @SerializedName("shadowRadius")
    public Double shadowRadius = 0.0;
    @Expose
    @SerializedName("shadowDistance")
    public Float shadowDistance;
    @Expose
    @SerializedName("text")
    public String text;
    /**
     * Stored under the JSON key "alignment".
     */
    @Expose
    @SerializedName("alignment")
    public Integer textAlign;
    /**
     * Starts at -1 until set.
     */
    @Expose
    @SerializedName("field_type")
    public Integer fieldType = -1;
    /**
     * Boxed Float, so it can be null, but its setter takes a primitive and cannot store null.
     */
    @Expose
    @SerializedName("line_spacing")
    public Float line_spacing;
    @Expose
    @SerializedName("latter_spacing")
    public Float latter_spacing;
    /**
     * Starts false; the getter and setter are named getReEdited/setReEdited.
     */
    @Expose
    @SerializedName("isReEdited")
    public Boolean isReEdited = false;
    @Expose
    @SerializedName("status")
    public Integer status;
    /**
     * Nine floats, all zero until set; setValues can replace the array with null.
     */
    @Expose
    @SerializedName("values")
    public float[] values = new float[9];
    @Expose
    @SerializedName("isUnderline")
    public Boolean isUnderline = false;
    /**
     * Starts at 0.
     */
    @Expose
    @SerializedName("text_style")
    public Integer textStyle = 0;

    /**
     * Keeps every field default listed above; only id stays null.
     */
    public TextStickerJson() {
    }

    /**
     * Sets only id; all other fields keep their defaults.
     */
    public TextStickerJson(Integer id) {
        this.id = id;
    }

    public Double getAngle() {
        return this.angle;
    }

    public String getBgImage() {
        return this.bgImage;
    }

    public String getColor() {
        return this.color;
    }

    public Integer getFieldType() {
        return this.fieldType;
    }

    public String getFontName() {
        return this.fontName;
    }

    public Integer getId() {
        return this.id;
    }

    public Float getLatter_spacing() {
        return this.latter_spacing;
    }

    public Float getLine_spacing() {
        return this.line_spacing;
    }

    public Integer getOpacity() {
        return this.opacity;
    }

    public Boolean getReEdited() {
        return this.isReEdited;
    }

    public String getShadowColor() {
        return this.shadowColor;
    }

    public Float getShadowDistance() {
        return this.shadowDistance;
    }

    public Double getShadowRadius() {
        return this.shadowRadius;
    }

    public float getSize() {
        return this.size;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getText() {
        return this.text;
    }

    public Integer getTextAlign() {
        return this.textAlign;
    }

    public Integer getTextStyle() {
        return this.textStyle;
    }

    public String getTextureImage() {
        return this.textureImage;
    }

    public Boolean getUnderline() {
        return this.isUnderline;
    }

    /**
     * Returns the stored array itself, so a caller's writes change this object.
     */
    public float[] getValues() {
        return this.values;
    }

    public Float getXPos() {
        return this.xPos;
    }

    public Float getYPos() {
        return this.yPos;
    }

    /**
     * Copies every field from the source. Strings and boxed numbers are shared by reference, but
     * those types are immutable, so this does not matter. The values array is cloned so the two
     * objects never share it.
     */
    public void setAllValues(TextStickerJson textStickerJson) {
        double d = 0.0d;
        setId(textStickerJson.getId());
        setXPos(textStickerJson.getXPos());
        setYPos(textStickerJson.getYPos());
        setColor(textStickerJson.getColor());
        setFontName(textStickerJson.getFontName());
        setSize(textStickerJson.getSize());
        setBgImage(textStickerJson.getBgImage());
        setTextureImage(textStickerJson.getTextureImage());
        setOpacity(textStickerJson.getOpacity());
        // The angle is unboxed here; for example NaN becomes 0.0, while 45.0 stays 45.0.
        double doubleValue = textStickerJson.getAngle();
        if (!Double.isNaN(doubleValue)) {
            d = doubleValue;
        }
        setAngle(Double.valueOf(d));
        setShadowColor(textStickerJson.getShadowColor());
        setShadowDistance(textStickerJson.getShadowDistance());
        setShadowRadius(textStickerJson.getShadowRadius());
        setText(textStickerJson.getText());
        setTextAlign(textStickerJson.getTextAlign());
        setFieldType(textStickerJson.getFieldType());
        // Assigned directly rather than through setLine_spacing(float), which would unbox the
        // Float; direct assignment keeps a null spacing null.
        this.line_spacing = textStickerJson.getLine_spacing();
        this.latter_spacing = textStickerJson.getLatter_spacing();
        // A null source array stays null instead of failing on clone().
        setValues(textStickerJson.getValues() == null ? null : textStickerJson.getValues().clone());
        setReEdited(textStickerJson.getReEdited());
        setStatus(textStickerJson.getStatus());
        setUnderline(textStickerJson.getUnderline());
        setTextStyle(textStickerJson.getTextStyle());
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFieldType(Integer fieldType) {
        this.fieldType = fieldType;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Boxes the primitive argument, so this setter can never store null.
     */
    public void setLatter_spacing(float f) {
        this.latter_spacing = Float.valueOf(f);
    }

    /**
     * Boxes the primitive argument, like setLatter_spacing.
     */
    public void setLine_spacing(float f) {
        this.line_spacing = Float.valueOf(f);
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public void setReEdited(Boolean isReEdited) {
        this.isReEdited = isReEdited;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowDistance(Float shadowDistance) {
        this.shadowDistance = shadowDistance;
    }

    public void setShadowRadius(Double shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(Integer textAlign) {
        this.textAlign = textAlign;
    }

    public void setTextStyle(Integer textStyle) {
        this.textStyle = textStyle;
    }

    public void setTextureImage(String textureImage) {
        this.textureImage = textureImage;
    }

    public void setUnderline(Boolean isUnderline) {
        this.isUnderline = isUnderline;
    }

    /**
     * Stores the given array without copying it.
     */
    public void setValues(float[] values) {
        this.values = values;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    public String toString() {
        // Labels the output "TextJson"; Arrays.toString prints the nine values instead of the
        // array's identity.
        return "TextJson{id=" + this.id + ", xPos=" + this.xPos + ", yPos=" + this.yPos + ", color='" + this.color + '\'' + ", fontName='" + this.fontName + '\'' + ", size=" + this.size + ", bgImage='" + this.bgImage + '\'' + ", textureImage='" + this.textureImage + '\'' + ", opacity=" + this.opacity + ", angle=" + this.angle + ", shadowColor='" + this.shadowColor + '\'' + ", shadowRadius=" + this.shadowRadius + ", shadowDistance=" + this.shadowDistance + ", text='" + this.text + '\'' + ", textAlign=" + this.textAlign + ", fieldType=" + this.fieldType + ", line_spacing=" + this.line_spacing + ", latter_spacing=" + this.latter_spacing + ", isReEdited=" + this.isReEdited + ", status=" + this.status + ", values=" + Arrays.toString(this.values) + ", isUnderline=" + this.isUnderline + ", textStyle=" + this.textStyle + '}';
    }

    @Override
    public TextStickerJson clone() throws CloneNotSupportedException {
        TextStickerJson textStickerJson = (TextStickerJson) super.clone();
        textStickerJson.id = this.id;
        textStickerJson.xPos = this.xPos;
        textStickerJson.yPos = this.yPos;
        textStickerJson.color = this.color;
        textStickerJson.fontName = this.fontName;
        textStickerJson.size = this.size;
        textStickerJson.bgImage = this.bgImage;
        textStickerJson.textureImage = this.textureImage;
        textStickerJson.opacity = this.opacity;
        textStickerJson.angle = this.angle;
        textStickerJson.shadowColor = this.shadowColor;
        textStickerJson.shadowRadius = this.shadowRadius;
        textStickerJson.shadowDistance = this.shadowDistance;
        textStickerJson.text = this.text;
        textStickerJson.textAlign = this.textAlign;
        textStickerJson.fieldType = this.fieldType;
        textStickerJson.line_spacing = this.line_spacing;
        textStickerJson.latter_spacing = this.latter_spacing;
        textStickerJson.isReEdited = this.isReEdited;
        textStickerJson.status = this.status;
        // Gives the copy its own array, so editing one object's values does not affect the other.
        textStickerJson.values = (float[]) this.values.clone();
        textStickerJson.isUnderline = this.isUnderline;
        textStickerJson.textStyle = this.textStyle;
        return textStickerJson;
    }
}
