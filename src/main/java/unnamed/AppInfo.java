/*
 * Plain serializable record of one advertised app as received in JSON. Gson maps each snake_case
 * key to the field named in its @SerializedName, and the getters and setters read and write those
 * public fields directly, with no checks or conversion. Image references come in three sizes,
 * thumbnail, compressed and original, for both the feature graphic and the logo, plus a separate
 * GIF feature graphic. The two cache flags start at 0 and are not tied to any other field here.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field type here (String, Integer, float) is itself serializable, so instances can be
 * written with Java serialization as they are.
 */
public class AppInfo implements Serializable {
    @Expose
    @SerializedName("ads_id")
    public Integer adsId;
    @Expose
    @SerializedName("name")
    public String name;

    /**
     * Category and sub-category ids are raw numbers from the feed; nothing in this class looks
     * them up.
     */
    @Expose
    @SerializedName("category_id")
    public Integer categoryId;
    @Expose
    @SerializedName("sub_category_id")
    public Integer subCategoryId;
    /**
     * Primitive float, so a missing rating key leaves 0.0 rather than null, unlike the Integer
     * fields.
     */
    @Expose
    @SerializedName("rating")
    public float rating;

    /**
     * Flags such as isFeatured and ctaIsVisible are Integers, not booleans, so callers compare
     * numbers and unboxing a null one throws NullPointerException.
     */
    @Expose
    @SerializedName("is_featured")
    public Integer isFeatured;

    /**
     * Call-to-action colours and text are stored exactly as received; no colour format is checked
     * here.
     */
    @Expose
    @SerializedName("cta_bg_color")
    public String ctaBgColor;

    @Expose
    @SerializedName("cta_text")
    public String ctaText;

    @Expose
    @SerializedName("cta_text_color")
    public String ctaTextColor;

    @Expose
    @SerializedName("cta_is_visible")
    public Integer ctaIsVisible;

    @Expose
    @SerializedName("content_type")
    public Integer contentType;

    @Expose
    @SerializedName("feature_graphic_gif")
    public String featureGraphicGif;

    @Expose
    @SerializedName("fg_thumbnail_img")
    public String fgThumbnailImg;

    @Expose
    @SerializedName("fg_compressed_img")
    public String fgCompressedImg;

    @Expose
    @SerializedName("fg_original_img")
    public String fgOriginalImg;

    @Expose
    @SerializedName("app_logo_thumbnail_img")
    public String appLogoThumbnailImg;

    @Expose
    @SerializedName("app_logo_compressed_img")
    public String appLogoCompressedImg;

    @Expose
    @SerializedName("app_logo_original_img")
    public String appLogoOriginalImg;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("platform")
    public Integer platform;

    @Expose
    @SerializedName("app_description")
    public String appDescription;

    /**
     * Kept as the raw JSON string; nothing here parses it as a date.
     */
    @Expose
    @SerializedName("update_time")
    public String updateTime;

    /**
     * Starts at 0 because Gson builds instances through the implicit no-argument constructor, so
     * the initializer runs and the 0 survives when the JSON lacks the key; an explicit JSON null
     * still overwrites it with null.
     */
    @Expose
    @SerializedName("is_banner_cache")
    public Integer isBannerCache = 0;

    /**
     * Same default-0 behaviour as isBannerCache.
     */
    @Expose
    @SerializedName("is_logo_cache")
    public Integer isLogoCache = 0;

    /**
     * Accessors only mirror the public fields, so code may bypass them and read or write the
     * fields directly with the same effect.
     */
    public Integer getAdsId() {
        return adsId;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppLogoCompressedImg() {
        return appLogoCompressedImg;
    }

    public String getAppLogoOriginalImg() {
        return appLogoOriginalImg;
    }

    public String getAppLogoThumbnailImg() {
        return appLogoThumbnailImg;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getCtaBgColor() {
        return ctaBgColor;
    }

    public Integer getCtaIsVisible() {
        return ctaIsVisible;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getCtaTextColor() {
        return ctaTextColor;
    }

    public String getFeatureGraphicGif() {
        return featureGraphicGif;
    }

    public String getFgCompressedImg() {
        return fgCompressedImg;
    }

    public String getFgOriginalImg() {
        return fgOriginalImg;
    }

    public String getFgThumbnailImg() {
        return fgThumbnailImg;
    }

    /**
     * Returns the boxed value, so unboxing it throws NullPointerException if a JSON null or
     * setIsBannerCache(null) stored null.
     */
    public Integer getIsBannerCache() {
        return isBannerCache;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public Integer getIsLogoCache() {
        return isLogoCache;
    }

    public String getName() {
        return name;
    }

    public Integer getPlatform() {
        return platform;
    }

    public float getRating() {
        return rating;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setAdsId(Integer adsId) {
        this.adsId = adsId;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppLogoCompressedImg(String appLogoCompressedImg) {
        this.appLogoCompressedImg = appLogoCompressedImg;
    }

    public void setAppLogoOriginalImg(String appLogoOriginalImg) {
        this.appLogoOriginalImg = appLogoOriginalImg;
    }

    public void setAppLogoThumbnailImg(String appLogoThumbnailImg) {
        this.appLogoThumbnailImg = appLogoThumbnailImg;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setCtaBgColor(String ctaBgColor) {
        this.ctaBgColor = ctaBgColor;
    }

    public void setCtaIsVisible(Integer ctaIsVisible) {
        this.ctaIsVisible = ctaIsVisible;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setCtaTextColor(String ctaTextColor) {
        this.ctaTextColor = ctaTextColor;
    }

    public void setFgCompressedImg(String fgCompressedImg) {
        this.fgCompressedImg = fgCompressedImg;
    }

    /**
     * Writes featureGraphicGif; there is no setFeatureGraphicGif, so this is the only setter for
     * that field apart from direct field access.
     */
    public void setFgGifImg(String fgGifImg) {
        this.featureGraphicGif = fgGifImg;
    }

    public void setFgOriginalImg(String fgOriginalImg) {
        this.fgOriginalImg = fgOriginalImg;
    }

    public void setFgThumbnailImg(String fgThumbnailImg) {
        this.fgThumbnailImg = fgThumbnailImg;
    }

    public void setIsBannerCache(Integer isBannerCache) {
        this.isBannerCache = isBannerCache;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsLogoCache(Integer isLogoCache) {
        this.isLogoCache = isLogoCache;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Produces a debug string labelled ObAdsAdvertise listing every field, string values in single
     * quotes; updateTime comes last, after the cache flags, unlike the declaration order.
     */
    @Override
    public String toString() {
        return "ObAdsAdvertise{" +
                "adsId=" + adsId +
                ", name='" + name + '\'' +
                ", categoryId=" + categoryId +
                ", subCategoryId=" + subCategoryId +
                ", rating=" + rating +
                ", isFeatured=" + isFeatured +
                ", ctaBgColor='" + ctaBgColor + '\'' +
                ", ctaText='" + ctaText + '\'' +
                ", ctaTextColor='" + ctaTextColor + '\'' +
                ", ctaIsVisible=" + ctaIsVisible +
                ", contentType=" + contentType +
                ", featureGraphicGif='" + featureGraphicGif + '\'' +
                ", fgThumbnailImg='" + fgThumbnailImg + '\'' +
                ", fgCompressedImg='" + fgCompressedImg + '\'' +
                ", fgOriginalImg='" + fgOriginalImg + '\'' +
                ", appLogoThumbnailImg='" + appLogoThumbnailImg + '\'' +
                ", appLogoCompressedImg='" + appLogoCompressedImg + '\'' +
                ", appLogoOriginalImg='" + appLogoOriginalImg + '\'' +
                ", url='" + url + '\'' +
                ", platform=" + platform +
                ", appDescription='" + appDescription + '\'' +
                ", isBannerCache=" + isBannerCache +
                ", isLogoCache=" + isLogoCache +

                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
