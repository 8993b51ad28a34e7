/*
 * Gson fills these fields from the server's JSON by their serialized names; the getters read them
 * back, and isOffline turns the numeric flag into a boolean.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One catalog (a pack of stickers, backgrounds, shapes or text art) as the server lists it.
 */
public class CatalogDetail implements Serializable {

    @SerializedName("catalog_id")
    @Expose
    public Integer catalogId;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("is_free")
    @Expose
    public Integer isFree;

    @SerializedName("is_featured")
    @Expose
    public Integer isFeatured;

    /**
     * Starts at 0, so a catalog whose JSON has no is_offline counts as not offline.
     */
    @SerializedName("is_offline")
    @Expose
    public Integer isOffline = 0;

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public boolean isOffline() {
        // Null, or any value other than 1, gives false.
        return isOffline != null && isOffline == 1;
    }
}
