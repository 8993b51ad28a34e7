/*
 * Gson model of one app entry. Each field is bound to a snake_case JSON key by @SerializedName and
 * marked @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation still reads and writes
 * it. The class adds plain getters and setters on top of whatever AnalyticsResponse supplies.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo2 extends AnalyticsResponse {

    @SerializedName("app_description")
    @Expose
    public String appDescription;
    /**
     * The three logo variants arrive as separate keys; none of these strings is checked as a URL
     * or path.
     */
    @SerializedName("app_logo_compressed_img")
    @Expose
    public String appLogoCompressedImg;
    @SerializedName("app_logo_original_img")
    @Expose
    public String appLogoOriginalImg;
    @SerializedName("app_logo_thumbnail_img")
    @Expose
    public String appLogoThumbnailImg;
    @SerializedName("compressed_img")
    @Expose
    public String compressedImg;
    /**
     * The Java name differs from the key: JSON advertise_link_id lands in linkId, which stays null
     * when the key is absent.
     */
    @SerializedName("advertise_link_id")
    @Expose
    public Integer linkId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("original_img")
    @Expose
    public String originalImg;
    @SerializedName("platform")
    @Expose
    public String platform;
    /**
     * Starts at 0, so an entry without is_banner_cache reads as 0 rather than null when Gson
     * creates the object through the no-arg constructor. An explicit JSON null still overwrites it
     * with null.
     */
    @SerializedName("is_banner_cache")
    @Expose
    public Integer isBannerCache = 0;
    @SerializedName("thumbnail_img")
    @Expose
    public String thumbnailImg;
    @SerializedName("url")
    @Expose
    public String url;
    /**
     * Same default as isBannerCache: 0 when is_logo_cache is missing, null only for an explicit
     * JSON null.
     */
    @SerializedName("is_logo_cache")
    @Expose
    public Integer isLogoCache = 0;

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

    public String getCompressedImg() {
        return compressedImg;
    }

    /**
     * Returns an Integer, so a caller comparing it with an int unboxes it and throws on null.
     */
    public Integer getIsBannerCache() {
        return isBannerCache;
    }

    public Integer getIsLogoCache() {
        return isLogoCache;
    }

    public Integer getLinkId() {
        return linkId;
    }

    public String getName() {
        return name;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public String getPlatform() {
        return platform;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Setters store values without checks; passing null to setIsBannerCache or setIsLogoCache
     * replaces the 0 default.
     */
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

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public void setIsBannerCache(Integer isBannerCache) {
        this.isBannerCache = isBannerCache;
    }

    public void setIsLogoCache(Integer isLogoCache) {
        this.isLogoCache = isLogoCache;
    }

    public void setLinkId(Integer linkId) {
        this.linkId = linkId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
