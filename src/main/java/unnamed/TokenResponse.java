/*
 * Gson model for a token reply: the JSON "data" object maps to TokenData, whose "new_token" field
 * holds the session token.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenResponse implements Serializable {

    /* Response Data */
    @SerializedName("data")
    @Expose
    public TokenData response;


    public TokenData getResponse() {
        return response;
    }

    public void setResponse(TokenData response) {
        this.response = response;
    }


    /**
     * Inner, non-static class; Gson fills it from the "data" object.
     */
    public class TokenData implements Serializable {
        @SerializedName("new_token")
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
