/*
 * Gson model of one page of a template list. The top-level "data" object holds the templates under
 * "result", the next-page flag and the last sync time. Gson leaves a field null when its key is
 * absent from the reply.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a template list: data.result (the templates), data.is_next_page and
 * data.last_sync_time.
 */
public class SampleListResponse extends AnalyticsResponse {

    @SerializedName("data")
    @Expose
    public SampleListData data;

    public SampleListData getData() {
        return data;
    }

    /**
     * Inner class whose fields map the keys inside the reply's "data" object.
     */
    public class SampleListData implements Serializable {

        @SerializedName("result")
        @Expose
        public ArrayList<SampleItem> data;

        @SerializedName("is_next_page")
        @Expose
        public Boolean isNextPage;

        @SerializedName("last_sync_time")
        @Expose
        public String lastSyncTime;

        public ArrayList<SampleItem> getData() {
            return data;
        }

        /**
         * Boxed Boolean, null when is_next_page is missing, so unboxing it without a check would
         * throw.
         */
        public Boolean getIsNextPage() {
            return isNextPage;
        }

        public String getLastSyncTime() {
            return lastSyncTime;
        }
    }
}
