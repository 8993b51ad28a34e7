/*
 * Gson model for an advertisement sync reply. It holds the inherited AnalyticsResponse fields plus
 * a nested "data" object carrying ad ids, a list of ad items, a total record count and a last-sync
 * time string. Only fields marked @Expose take part when Gson is configured to require that
 * annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvertiseResponse extends AnalyticsResponse {
    @Expose
    @SerializedName("data")
    public SyncData data;

    /**
     * Every field starts null and stays null when its key is absent from the JSON, so callers must
     * null-check each getter.
     */
    public class SyncData implements Serializable {
        @Expose
        @SerializedName("ads_id")
        public List<Integer> advertiseIdList = null;

        @Expose
        @SerializedName("link_list")
        public ArrayList<AdvertiseItem> linkList = null;

        @Expose
        @SerializedName("total_record")
        public Integer totalRecord = null;

        @Expose
        @SerializedName("last_sync_time")
        public String lastSyncTime = null;

        public List<Integer> getAdvertiseIdList() {
            return this.advertiseIdList;
        }

        public String getLastSyncTime() {
            return this.lastSyncTime;
        }

        public List<AdvertiseItem> getLinkList() {
            return this.linkList;
        }

        public Integer getTotalRecord() {
            return this.totalRecord;
        }

        /**
         * The setters take ArrayList while the fields and getters use List, so the setters accept
         * a narrower type than the fields can hold.
         */
        public void setAdvertiseIdList(ArrayList<Integer> arrayList) {
            this.advertiseIdList = arrayList;
        }

        public void setLastSyncTime(String str) {
            this.lastSyncTime = str;
        }

        public void setLinkList(ArrayList<AdvertiseItem> arrayList) {
            this.linkList = arrayList;
        }

        public void setTotalRecord(Integer num) {
            this.totalRecord = num;
        }
    }

    public SyncData getData() {
        return this.data;
    }

    public void setData(SyncData syncData) {
        this.data = syncData;
    }
}
