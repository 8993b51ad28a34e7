/*
 * Gson model for a guest login reply. The "data" object maps to SessionData, whose "token" field
 * holds the session token. Both fields are marked @Expose, so Gson reads them even when it only
 * handles exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GuestLoginResponse extends AnalyticsResponse {

    @SerializedName("data")
    @Expose
    public SessionData response;

    public SessionData getResponse() {
        return response;
    }

    public void setResponse(SessionData response) {
        this.response = response;
    }

    public class SessionData implements Serializable {
        @SerializedName("token")
        @Expose
        public String sessionToken;

        public String getSessionToken() {
            return sessionToken;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }
    }
}
