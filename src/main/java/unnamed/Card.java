/*
 * Models one card record for Gson, mapping each field to its snake_case JSON key, and offers three
 * ways to duplicate it. copy builds a new Card and passes it references to fifteen core fields,
 * setAllValue pours fourteen of those fields from another Card into this one, and clone starts
 * from Object.clone and then replaces nested objects and sticker lists with their own clones. Only
 * toString and clone cover the changed* fields. Gson builds through the no-arg constructor, so
 * field initializers still hold for keys a parsed record lacks.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Cloneable is what lets super.clone in clone succeed; Java serialization of a Card also needs the
 * nested types of its non-null fields to be serializable.
 */
public class Card implements Serializable, Cloneable {

    @SerializedName("sample_image")
    @Expose
    public String sampleImg;

    @SerializedName("json_id")
    @Expose
    public Integer jsonId;

    @SerializedName("is_featured")
    @Expose
    public Integer isFeatured;

    @SerializedName("is_free")
    @Expose
    public Integer isFree;


    /**
     * Stays null unless the JSON or a setter supplies it; copy, setAllValue and clone carry it
     * over unchanged.
     */
    @SerializedName("reEdit_Id")
    @Expose
    public Integer reEdit_Id = null;


    /**
     * Starts at 0, so a parsed record without is_offline reads 0 rather than null; the
     * five-argument constructor overwrites it, even with null.
     */
    @SerializedName("is_offline")
    @Expose
    public Integer isOffline = 0;


    @SerializedName("is_portrait")
    @Expose
    public Integer isPortrait;

    @SerializedName("frame_json")
    @Expose
    public FrameJson frameJson;

    @SerializedName("background_json")
    @Expose
    public BackgroundJson backgroundJson;

    /**
     * Primitive float, so an absent height becomes 0f and can never be null, unlike the boxed
     * flags above.
     */
    @SerializedName("height")
    @Expose
    public float height;

    @SerializedName("width")
    @Expose
    public float width;

    /**
     * The three sticker lists start null; clone turns a null list into an empty one, while copy
     * and setAllValue pass the same list object along.
     */
    @SerializedName("image_sticker_json")
    @Expose
    public ArrayList<ImageStickerJson> imageStickerJson = null;

    @SerializedName("text_json")
    @Expose
    public ArrayList<TextStickerJson> textJson = null;

    @SerializedName("sticker_json")
    @Expose
    public ArrayList<StickerData> stickerJson = null;

    /**
     * Starts true; copy and clone carry it over, but setAllValue does not touch it.
     */
    @SerializedName("is_preview_original")
    @Expose
    public Boolean isPreviewOriginal = true;

    /**
     * Each changed* field holds a single element rather than a list, and of the duplication paths
     * only clone reads them.
     */
    @SerializedName("changed_text_json")
    @Expose
    public TextStickerJson changedTextJson = null;

    @SerializedName("changed_image_sticker_json")
    @Expose
    public ImageStickerJson changedImageStickerJson = null;

    @SerializedName("changed_sticker_json")
    @Expose
    public StickerData changedStickerJson = null;

    @SerializedName("changed_background_json")
    @Expose
    public BackgroundJson changedBackgroundJson;

    @SerializedName("changed_layer_json")
    @Expose
    public LayerPosition changedLayerJson;

    /**
     * Used by copy and by Gson; leaves every field at its initializer default.
     */
    public Card() {
    }

    public Card(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public Card(String sampleImg, Integer isFeatured, Integer isOffline, Integer jsonId, Integer isFree) {
        this.sampleImg = sampleImg;
        this.isFeatured = isFeatured;
        this.isOffline = isOffline;
        this.jsonId = jsonId;
        this.isFree = isFree;
    }

    /**
     * Builds a shallow duplicate: nested objects and lists are the same instances as in this Card,
     * so editing a sticker list through the copy changes this Card's list too. The changed* fields
     * are not passed, so the copy keeps them null; clone is the path that gives independent nested
     * data.
     */
    public Card copy() {

        Card card_copy = new Card();
        card_copy.setSampleImg(this.sampleImg);
        card_copy.setPreviewOriginall(this.isPreviewOriginal);

        card_copy.setIsFeatured(this.isFeatured);
        card_copy.setHeight(this.height);
        card_copy.setIsFree(this.isFree);
        card_copy.setIsOffline(this.isOffline);
        card_copy.setJsonId(this.jsonId);
        card_copy.setIsPortrait(this.isPortrait);
        card_copy.setFrameJson(this.frameJson);
        card_copy.setBackgroundJson(this.backgroundJson);
        card_copy.setWidth(this.width);
        card_copy.setImageStickerJson(this.imageStickerJson);
        card_copy.setTextJson(this.textJson);
        card_copy.setStickerJson(this.stickerJson);
        card_copy.setReEdit_Id(this.reEdit_Id);
        return card_copy;
    }

    public String getSampleImg() {
        return sampleImg;
    }

    public void setSampleImg(String sampleImg) {
        this.sampleImg = sampleImg;
    }

    public Boolean getPreviewOriginal() {
        return isPreviewOriginal;
    }

    public void setPreviewOriginall(Boolean isPreviewOriginal) {
        this.isPreviewOriginal = isPreviewOriginal;
    }


    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public Integer getIsPortrait() {
        return isPortrait;
    }

    public void setIsPortrait(Integer isPortrait) {
        this.isPortrait = isPortrait;
    }

    public FrameJson getFrameJson() {
        return frameJson;
    }

    public void setFrameJson(FrameJson frameJson) {
        this.frameJson = frameJson;
    }

    public BackgroundJson getBackgroundJson() {
        return backgroundJson;
    }

    public void setBackgroundJson(BackgroundJson backgroundJson) {
        this.backgroundJson = backgroundJson;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public ArrayList<ImageStickerJson> getImageStickerJson() {
        return imageStickerJson;
    }

    public void setImageStickerJson(ArrayList<ImageStickerJson> imageStickerJson) {
        this.imageStickerJson = imageStickerJson;
    }

    public ArrayList<TextStickerJson> getTextJson() {
        return textJson;
    }

    public void setTextJson(ArrayList<TextStickerJson> textJson) {
        this.textJson = textJson;
    }

    public ArrayList<StickerData> getStickerJson() {
        return stickerJson;
    }

    public void setStickerJson(ArrayList<StickerData> stickerJson) {
        this.stickerJson = stickerJson;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public TextStickerJson getChangedTextJson() {
        return changedTextJson;
    }

    public void setChangedTextJson(TextStickerJson changedTextJson) {
        this.changedTextJson = changedTextJson;
    }

    public Integer getReEdit_Id() {
        return reEdit_Id;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    public ImageStickerJson getChangedImageStickerJson() {
        return changedImageStickerJson;
    }

    public void setChangedImageStickerJson(ImageStickerJson changedImageStickerJson) {
        this.changedImageStickerJson = changedImageStickerJson;
    }

    public StickerData getChangedStickerJson() {
        return changedStickerJson;
    }

    public void setChangedStickerJson(StickerData changedStickerJson) {
        this.changedStickerJson = changedStickerJson;
    }

    public BackgroundJson getChangedBackgroundJson() {
        return changedBackgroundJson;
    }

    public void setChangedBackgroundJson(BackgroundJson changedBackgroundJson) {
        this.changedBackgroundJson = changedBackgroundJson;
    }

    public LayerPosition getChangedLayerJson() {
        return changedLayerJson;
    }

    public void setChangedLayerJson(LayerPosition changedLayerJson) {
        this.changedLayerJson = changedLayerJson;
    }

    /**
     * Overwrites this Card's fields with those of jsonListObj by reference, so both end up sharing
     * nested objects and lists. This Card's isPreviewOriginal and changed* fields keep their
     * values, and a null argument throws NullPointerException at the first getter.
     */
    public void setAllValue(Card jsonListObj) {
        this.setSampleImg(jsonListObj.getSampleImg());

        this.setIsFeatured(jsonListObj.getIsFeatured());
        this.setHeight(jsonListObj.getHeight());
        this.setIsFree(jsonListObj.getIsFree());
        this.setIsOffline(jsonListObj.getIsOffline());
        this.setJsonId(jsonListObj.getJsonId());
        this.setIsPortrait(jsonListObj.getIsPortrait());
        this.setFrameJson(jsonListObj.getFrameJson());
        this.setBackgroundJson(jsonListObj.getBackgroundJson());
        this.setWidth(jsonListObj.getWidth());
        this.setImageStickerJson(jsonListObj.getImageStickerJson());
        this.setTextJson(jsonListObj.getTextJson());
        this.setStickerJson(jsonListObj.getStickerJson());
        this.setReEdit_Id(jsonListObj.getReEdit_Id());

    }

    @Override
    public String toString() {
        // Labels the output JsonListObj rather than Card and prints every field, nested objects
        // through their own toString, so long sticker lists give long strings.
        return "JsonListObj{" +
                "sampleImg='" + sampleImg + '\'' +
                ", isPreviewOriginal=" + isPreviewOriginal +
                ", isFeatured=" + isFeatured +
                ", isOffline=" + isOffline +
                ", jsonId=" + jsonId +
                ", isPortrait=" + isPortrait +
                ", frameJson=" + frameJson +
                ", backgroundJson=" + backgroundJson +
                ", height=" + height +
                ", width=" + width +
                ", imageStickerJson=" + imageStickerJson +
                ", textJson=" + textJson +
                ", stickerJson=" + stickerJson +
                ", isFree=" + isFree +
                ", reEdit_Id=" + reEdit_Id +
                ", changedTextJson=" + changedTextJson +
                ", changedImageStickerJson=" + changedImageStickerJson +
                ", changedStickerJson=" + changedStickerJson +
                ", changedBackgroundJson=" + changedBackgroundJson +
                ", changedLayerJson=" + changedLayerJson +
                '}';
    }

    @Override
    public Card clone() throws CloneNotSupportedException {
        // Object.clone already copies each field by reference and does not throw here because Card
        // implements Cloneable; the steps below then swap mutable parts for copies.
        Card clone = (Card) super.clone();

        // Strings, boxed numbers and Booleans are immutable, so sharing them with the original is
        // enough.
        clone.sampleImg = sampleImg;
        clone.isPreviewOriginal = isPreviewOriginal;
        clone.isFeatured = isFeatured;
        clone.isOffline = isOffline;
        clone.jsonId = jsonId;
        clone.isPortrait = isPortrait;
        // Each nested object is cloned only when present and a null stays null; a
        // CloneNotSupportedException from a nested clone leaves this method through its throws
        // clause.
        if (frameJson != null)
            clone.frameJson = frameJson.clone();
        else
            clone.frameJson = null;
        if (backgroundJson != null)
            clone.backgroundJson = backgroundJson.clone();
        else
            clone.backgroundJson = null;
        clone.height = height;
        clone.width = width;
        // The list helpers return a new list every time, so a null list here becomes an empty list
        // in the clone; for example, textJson null gives clone.textJson of size 0.
        clone.imageStickerJson = cloneImageStickerList(imageStickerJson);
        clone.textJson = cloneTextList(textJson);
        clone.stickerJson = cloneStickerList(stickerJson);
        clone.isFree = isFree;
        clone.reEdit_Id = reEdit_Id;
        // Unlike copy, the changed* elements are cloned too, so edits to them in the clone stay
        // there.
        if (changedTextJson != null)
            clone.changedTextJson = changedTextJson.clone();
        else
            clone.changedTextJson = null;
        if (changedImageStickerJson != null)
            clone.changedImageStickerJson = changedImageStickerJson.clone();
        else
            clone.changedImageStickerJson = null;
        if (changedStickerJson != null)
            clone.changedStickerJson = changedStickerJson.clone();
        else
            clone.changedStickerJson = null;
        if (changedBackgroundJson != null)
            clone.changedBackgroundJson = changedBackgroundJson.clone();
        else
            clone.changedBackgroundJson = null;
        if (changedLayerJson != null)
            clone.changedLayerJson = changedLayerJson.clone();
        else
            clone.changedLayerJson = null;
        return clone;
    }

    /**
     * Returns a new list of element clones, never null: null input gives an empty list, and an
     * element whose clone throws is logged and left out, so three elements with one failure give a
     * list of two. A null element in the list throws NullPointerException.
     */
    public final ArrayList<TextStickerJson> cloneTextList(ArrayList<TextStickerJson> textJson) {
        ArrayList<TextStickerJson> textJsonArrayList = new ArrayList<TextStickerJson>();
        if (textJson != null) {
            for (TextStickerJson textStickerJson : textJson) {
                try {
                    textJsonArrayList.add(textStickerJson.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return textJsonArrayList;
    }

    /**
     * Same scheme as cloneTextList for image stickers: an empty list for null input and failing
     * elements skipped.
     */
    public final ArrayList<ImageStickerJson> cloneImageStickerList(ArrayList<ImageStickerJson> imageStickerJson) {
        ArrayList<ImageStickerJson> imageStickerJsonArrayList = new ArrayList<ImageStickerJson>();
        if (imageStickerJson != null) {
            for (ImageStickerJson imageStickerJson1 : imageStickerJson) {
                try {
                    imageStickerJsonArrayList.add(imageStickerJson1.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageStickerJsonArrayList;
    }


    /**
     * Same scheme for StickerData elements; the result can be shorter than the input when an
     * element clone fails.
     */
    public final ArrayList<StickerData> cloneStickerList(ArrayList<StickerData> stickerJson) {
        ArrayList<StickerData> stickerDataArrayList = new ArrayList<StickerData>();
        if (stickerJson != null) {
            for (StickerData stickerData : stickerJson) {
                try {
                    stickerDataArrayList.add(stickerData.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return stickerDataArrayList;
    }

}
