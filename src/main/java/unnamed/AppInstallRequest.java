/*
 * Gson data object for an app install request. Each Integer field maps to a snake_case JSON key
 * such as "ads_id".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppInstallRequest implements Serializable {

    @SerializedName("ads_id")
    @Expose
    public Integer adsId;
    @SerializedName("ads_format_id")
    @Expose
    public Integer adsFormatId;
    @SerializedName("is_app_store")
    @Expose
    public Integer isAppStore;
    @SerializedName("app_id")
    @Expose
    public Integer appId;

    public Integer getAdsId() {
        return adsId;
    }

    public void setAdsId(Integer adsId) {
        this.adsId = adsId;
    }

    public Integer getAdsFormatId() {
        return adsFormatId;
    }

    public void setAdsFormatId(Integer adsFormatId) {
        this.adsFormatId = adsFormatId;
    }

    public Integer getIsAppStore() {
        return isAppStore;
    }

    public void setIsAppStore(Integer isAppStore) {
        this.isAppStore = isAppStore;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

}
