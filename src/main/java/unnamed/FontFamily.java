package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A font family (a font catalog of the server, or one the app makes: 17122018 for the fonts of
 * templates, 22071995 for custom fonts): its name, sample image, free and offline flags and its
 * fonts. The typeface of its first font is made on the device and never stored.
 */
public class FontFamily implements Serializable {

    @SerializedName("catalog_id")
    @Expose
    public Integer catalogId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("webp_thumbnail_img")
    @Expose
    public String webpThumbnailImg;
    @SerializedName("is_free")
    @Expose
    public Integer isFree;
    @SerializedName("is_offline")
    @Expose
    public Integer isOffline;
    @SerializedName("font_list")
    @Expose
    public ArrayList<FontFile> fontList = null;

    public transient Typeface typeface;

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWebpThumbnailImg() {
        return webpThumbnailImg;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public ArrayList<FontFile> getFontList() {
        return fontList;
    }

    public void setFontList(ArrayList<FontFile> fontList) {
        this.fontList = fontList;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
