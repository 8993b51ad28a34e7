/*
 * Holds a serializable response with a numeric code, a message and a cause, and tells whether the
 * message marks an expired token.
 */
package unnamed;

import java.io.Serializable;

public class AnalyticsResponse implements Serializable {
    public Integer code;
    public String message;
    public String cause;
    public final String tokenConst = "Token Expired.";

    public AnalyticsResponse() {
    }

    public String getCause() {
        return cause;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Lowercases both strings before comparing, so a message like "token expired." matches
     * tokenConst as well. The message must be set before this is called.
     */
    public boolean isTokenExpire() {
        return  tokenConst.toLowerCase().equals(message.toLowerCase());
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
