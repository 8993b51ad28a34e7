package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the ad server's list calls: the app id, the platform, a category (apps or games) and
 * the last sync time; the fields left unset are not sent.
 */
public class AdvertiseRequest implements Serializable {

    @SerializedName("app_id")
    @Expose
    public Integer appId;

    @SerializedName("platform")
    @Expose
    public Integer platform;

    @SerializedName("category_id")
    @Expose
    public Integer categoryId;

    @SerializedName("last_sync_time")
    @Expose
    public String lastSyncTime;

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }
}
