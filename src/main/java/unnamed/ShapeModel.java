/*
 * Gson-mapped, Serializable model of one page of shape images: whether another page follows, the
 * total record count and the list of ImageItem entries. Each entry carries an id, a category,
 * image URLs in three sizes and flags. Boxed types leave a field null when its key is missing from
 * the JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShapeModel implements Serializable {
    /**
     * A null Boolean here means the key was absent, and unboxing it in a condition would throw, so
     * callers need a null check.
     */
    @SerializedName("is_next_page")
    @Expose
    public Boolean isNextPage;
    @SerializedName("total_record")
    @Expose
    public Integer totalRecord;
    /**
     * Starts as null, not as an empty list, and stays null when the JSON has no "result" key.
     */
    @SerializedName("result")
    @Expose
    public ArrayList<ImageItem> result = null;

    public Boolean getIsNextPage() {
        return isNextPage;
    }

    public ArrayList<ImageItem> getResult() {
        return result;
    }

    public Integer getTotalRecord() {
        return totalRecord;
    }

    public void setIsNextPage(Boolean isNextPage) {
        this.isNextPage = isNextPage;
    }

    public void setResult(ArrayList<ImageItem> result) {
        this.result = result;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }


    /**
     * Nested static, so entries can be serialized and built by Gson without an enclosing
     * ShapeModel.
     */
    public static class ImageItem implements Serializable {

        @SerializedName("img_id")
        @Expose
        public Integer imgId;
        @SerializedName("search_category")
        @Expose
        public String searchCategory;
        @SerializedName("compressed_img")
        @Expose
        public String compressedImg;
        /**
         * isPortrait and isFree arrive as numbers while isFeatured arrives as a string, so each
         * flag needs its own kind of comparison.
         */
        @SerializedName("is_portrait")
        @Expose
        public Integer isPortrait;
        @SerializedName("thumbnail_img")
        @Expose
        public String thumbnailImg;
        @SerializedName("original_img")
        @Expose
        public String originalImg;
        @SerializedName("is_free")
        @Expose
        public Integer isFree;
        @SerializedName("is_featured")
        @Expose
        public String isFeatured;

        /**
         * The only constructor takes an int, which is boxed into imgId. With no no-arg
         * constructor, Gson creates instances without calling it, and keys that are absent leave
         * fields null.
         */
        public ImageItem(int imgId) {
            this.imgId = imgId;
        }

        public String getCompressedImg() {
            return compressedImg;
        }

        public Integer getImgId() {
            return imgId;
        }

        public String getIsFeatured() {
            return isFeatured;
        }

        public Integer getIsFree() {
            return isFree;
        }

        public Integer getIsPortrait() {
            return isPortrait;
        }

        public String getOriginalImg() {
            return originalImg;
        }

        public String getSearchCategory() {
            return searchCategory;
        }

        public String getThumbnailImg() {
            return thumbnailImg;
        }

        public void setCompressedImg(String compressedImg) {
            this.compressedImg = compressedImg;
        }

        public void setImgId(Integer imgId) {
            this.imgId = imgId;
        }

        public void setIsFeatured(String isFeatured) {
            this.isFeatured = isFeatured;
        }

        public void setIsFree(Integer isFree) {
            this.isFree = isFree;
        }

        public void setIsPortrait(Integer isPortrait) {
            this.isPortrait = isPortrait;
        }

        public void setOriginalImg(String originalImg) {
            this.originalImg = originalImg;
        }

        public void setSearchCategory(String searchCategory) {
            this.searchCategory = searchCategory;
        }

        public void setThumbnailImg(String thumbnailImg) {
            this.thumbnailImg = thumbnailImg;
        }
    }
}
