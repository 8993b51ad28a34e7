/*
 * Gson model for an advert response that adds a "data" object to the AnalyticsResponse fields. The
 * object carries two lists of AdvertiseItem, read from the "result" and "app_ads" keys.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdvertiseResponse2 extends AnalyticsResponse {

    @Expose
    @SerializedName(value = "data")
    public AdsData data;
    public AdsData getData() {
        return data;
    }
    public void setData(AdsData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each AdsData belongs to an enclosing AdvertiseResponse2 instance.
     */
    public class AdsData {

        /**
         * Only the "result" list has a getter; appAds is read through its public field.
         */
        public ArrayList<AdvertiseItem> getResults() {
            return results;
        }

        @Expose
        @SerializedName(value = "result")
        public ArrayList<AdvertiseItem> results;

        @Expose
        @SerializedName(value = "app_ads")
        public ArrayList<AdvertiseItem> appAds;
    }

}
