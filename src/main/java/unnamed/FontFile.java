package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One font of a font family: the file name, where to get it (a server URL, an asset path
 * "fonts/..." or a file:// path once downloaded) and the catalog it belongs to. The typeface is
 * made on the device and never stored.
 */
public class FontFile implements Serializable {

    @SerializedName("font_id")
    @Expose
    public Integer fontId;
    @SerializedName("catalog_id")
    @Expose
    public Integer catalogId;
    @SerializedName("font_name")
    @Expose
    public String fontName;
    @SerializedName("font_file")
    @Expose
    public String fontFile;
    @SerializedName("font_url")
    @Expose
    public String fontUrl;

    public transient Typeface typeface;

    public Integer getFontId() {
        return fontId;
    }

    public void setFontId(Integer fontId) {
        this.fontId = fontId;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontFile() {
        return fontFile;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
