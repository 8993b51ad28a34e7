package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the deleted-templates call: data.json_id_list, the templates removed from the server
 * since the request's last_sync_time.
 */
public class SyncDataResponse extends AnalyticsResponse {

    @SerializedName("data")
    @Expose
    public SyncData data;

    public SyncData getData() {
        return data;
    }

    public class SyncData implements Serializable {

        @SerializedName("json_id_list")
        @Expose
        public ArrayList<Integer> jsonIdList;

        public ArrayList<Integer> getJsonIdList() {
            return jsonIdList;
        }

        @Override
        public String toString() {
            return "SyncData{jsonIdList=" + jsonIdList + '}';
        }
    }
}
