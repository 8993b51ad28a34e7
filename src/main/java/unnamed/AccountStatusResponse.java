package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Error answer about the account or device (codes 440 and other non-200 codes): data.id and
 * data.type ("user" for a user account).
 */
public class AccountStatusResponse extends AnalyticsResponse {

    @SerializedName("data")
    @Expose
    public AccountStatus response;

    public AccountStatus getResponse() {
        return response;
    }

    public class AccountStatus implements Serializable {
        @SerializedName("id")
        @Expose
        public Integer id;

        @SerializedName("type")
        @Expose
        public String type;

        public Integer getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
