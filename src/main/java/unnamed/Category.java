/*
 * Holds one category record that Gson maps to and from JSON using the snake_case key in each
 * @SerializedName, and is Serializable so the whole object can be passed along or stored. Every
 * field is public and also has a plain getter and setter, so both routes read and write the same
 * value. Two partial constructors build records in code, one carrying an offline JSON string and
 * one a gradient id, and leave every other field null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    /**
     * Numeric fields are boxed Integer, so a key missing from the JSON leaves null rather than 0,
     * and unboxing a getter result into an int would throw NullPointerException.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("catalog_id")
    @Expose
    public Integer catalogId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("thumbnail_img")
    @Expose
    public String thumbnailImg;
    @SerializedName("compressed_img")
    @Expose
    public String compressedImg;
    @SerializedName("original_img")
    @Expose
    public String originalImg;
    /**
     * Kept as an Integer, not a boolean, matching the numeric value read from the JSON.
     */
    @SerializedName("is_free")
    @Expose
    public Integer isFree;
    /**
     * Stored as the raw JSON string; nothing in this class parses it.
     */
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    @SerializedName("is_featured")
    @Expose
    public Integer isFeatured;
    @SerializedName("is_offline")
    @Expose
    public Integer is_offline;
    /**
     * Holds a JSON document as plain text; this class never parses or checks it.
     */
    @SerializedName("offline_json")
    @Expose
    public String offline_json;

    @SerializedName("gradient_id")
    @Expose
    public Integer gradient_id;


    /**
     * No args constructor for use in serialization
     *
     */
    public Category() {
    }


    public Integer getCatalogId() {
        return catalogId;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public Integer getGradient_id() {
        return gradient_id;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIs_offline() {
        return is_offline;
    }

    public String getName() {
        return name;
    }

    public String getOffline_json() {
        return offline_json;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public void setGradient_id(Integer gradient_id) {
        this.gradient_id = gradient_id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIs_offline(Integer is_offline) {
        this.is_offline = is_offline;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffline_json(String offline_json) {
        this.offline_json = offline_json;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        // Lists every field except updatedAt; string values are wrapped in single quotes and null
        // fields print as null.
        return "Category{" +
                "id=" + id +
                ", catalogId=" + catalogId +
                ", name='" + name + '\'' +
                ", thumbnailImg='" + thumbnailImg + '\'' +
                ", compressedImg='" + compressedImg + '\'' +
                ", originalImg='" + originalImg + '\'' +
                ", isFree=" + isFree +
                ", isFeatured=" + isFeatured +
                ", is_offline=" + is_offline +
                ", offline_json='" + offline_json + '\'' +
                ", gradient_id=" + gradient_id +
                '}';
    }

    // Constructor for Offline Json
    public Category(Integer catalogId, String name, Integer is_offline, String offline_json) {
        // Leaves id, the three image fields, isFree, isFeatured, updatedAt and gradient_id null.
        this.catalogId = catalogId;
        this.name = name;
        this.is_offline = is_offline;
        this.offline_json = offline_json;
    }

    // Constructor for Gradient
    public Category(Integer catalogId, String name, Integer gradient_id) {
        // Leaves id, the image fields, the flags, updatedAt and both offline fields null, and
        // differs from the offline constructor by argument count alone.
        this.catalogId = catalogId;
        this.name = name;
        this.gradient_id = gradient_id;
    }

}
