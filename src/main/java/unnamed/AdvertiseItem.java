/*
 * Holds one advertised app as Gson parses it from JSON. Each field is bound to a snake_case key
 * through @SerializedName, so renaming a Java field leaves parsing intact, while changing a key
 * string breaks it. Implementing Serializable lets an instance travel through an Intent or Bundle,
 * and the getter and setter pairs only read and write the public fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvertiseItem implements Serializable {

    @SerializedName("ads_id")
    @Expose
    public Integer adsId;
    @SerializedName("category_id")
    @Expose
    public Integer categoryId;
    @SerializedName("sub_category_id")
    @Expose
    public Integer subCategoryId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("app_description")
    @Expose
    public String appDescription;
    /**
     * The app logo arrives as three separate strings: original, compressed and thumbnail. The
     * feature graphic follows with the same three, plus a GIF variant.
     */
    @SerializedName("app_logo_original_img")
    @Expose
    public String appLogoOriginalImg;
    @SerializedName("app_logo_compressed_img")
    @Expose
    public String appLogoCompressedImg;
    @SerializedName("app_logo_thumbnail_img")
    @Expose
    public String appLogoThumbnailImg;
    @SerializedName("fg_original_img")
    @Expose
    public String fgOriginalImg;
    @SerializedName("fg_compressed_img")
    @Expose
    public String fgCompressedImg;
    @SerializedName("fg_thumbnail_img")
    @Expose
    public String fgThumbnailImg;
    @SerializedName("feature_graphic_gif")
    @Expose
    public String featureGraphicGif;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("content_type")
    @Expose
    public Integer contentType;
    /**
     * isFeatured, platform and contentType are stored and returned with no mapping or checking in
     * this class.
     */
    @SerializedName("is_featured")
    @Expose
    public Integer isFeatured;
    @SerializedName("platform")
    @Expose
    public Integer platform;
    /**
     * The update time stays an unparsed string, exactly as received.
     */
    @SerializedName("update_time")
    @Expose
    public String updateTime;
    /**
     * Carried as a nullable Integer rather than a boolean, so callers must handle null before
     * comparing it.
     */
    @SerializedName("cta_is_visible")
    @Expose
    public Integer ctaIsVisible;
    @SerializedName("cta_text")
    @Expose
    public String ctaText;
    /**
     * Both CTA colours are kept as the raw strings from the JSON; nothing here parses or validates
     * them.
     */
    @SerializedName("cta_bg_color")
    @Expose
    public String ctaBgColor;
    @SerializedName("cta_text_color")
    @Expose
    public String ctaTextColor;
    /**
     * This is a primitive float, so a missing rating key leaves 0.0 rather than null.
     */
    @SerializedName("rating")
    @Expose
    public float rating;
    /**
     * The initialiser gives 0 when Gson builds the object through the default constructor and the
     * key is absent, but an explicit JSON null still overwrites it with null.
     */
    @SerializedName("is_banner_cache")
    @Expose
    public Integer isBannerCache = 0;

    /**
     * Uses the same default of 0 as isBannerCache; the two flags are stored independently.
     */
    @SerializedName("is_logo_cache")
    @Expose
    public Integer isLogoCache = 0;

    public Integer getAdsId() {
        return adsId;
    }

    public void setAdsId(Integer adId) {
        adsId = adId;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getAppLogoCompressedImg() {
        return appLogoCompressedImg;
    }

    public void setAppLogoCompressedImg(String appLogoCompressedImg) {
        this.appLogoCompressedImg = appLogoCompressedImg;
    }

    public String getAppLogoOriginalImg() {
        return appLogoOriginalImg;
    }

    public void setAppLogoOriginalImg(String appLogoOriginalImg) {
        this.appLogoOriginalImg = appLogoOriginalImg;
    }

    public String getAppLogoThumbnailImg() {
        return appLogoThumbnailImg;
    }

    public void setAppLogoThumbnailImg(String appLogoThumbnailImg) {
        this.appLogoThumbnailImg = appLogoThumbnailImg;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getCtaBgColor() {
        return ctaBgColor;
    }

    public void setCtaBgColor(String ctaBgColor) {
        this.ctaBgColor = ctaBgColor;
    }

    public Integer getCtaIsVisible() {
        return ctaIsVisible;
    }

    public void setCtaIsVisible(Integer ctaIsVisible) {
        this.ctaIsVisible = ctaIsVisible;
    }

    public String getCtaText() {
        return ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public String getCtaTextColor() {
        return ctaTextColor;
    }

    public void setCtaTextColor(String ctaTextColor) {
        this.ctaTextColor = ctaTextColor;
    }

    public String getFeatureGraphicGif() {
        return featureGraphicGif;
    }

    /**
     * Although its name differs from the getter's, this setter writes featureGraphicGif, the field
     * bound to the feature_graphic_gif key.
     */
    public void setFgGifImg(String fgGifImg) {
        this.featureGraphicGif = fgGifImg;
    }

    public String getFgCompressedImg() {
        return fgCompressedImg;
    }

    public void setFgCompressedImg(String fgCompressedImg) {
        this.fgCompressedImg = fgCompressedImg;
    }

    public String getFgOriginalImg() {
        return fgOriginalImg;
    }

    public void setFgOriginalImg(String fgOriginalImg) {
        this.fgOriginalImg = fgOriginalImg;
    }

    public String getFgThumbnailImg() {
        return fgThumbnailImg;
    }

    public void setFgThumbnailImg(String fgThumbnailImg) {
        this.fgThumbnailImg = fgThumbnailImg;
    }

    public Integer getIsBannerCache() {
        return isBannerCache;
    }

    public void setIsBannerCache(Integer isBannerCache) {
        this.isBannerCache = isBannerCache;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Integer getIsLogoCache() {
        return isLogoCache;
    }

    public void setIsLogoCache(Integer isLogoCache) {
        this.isLogoCache = isLogoCache;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
