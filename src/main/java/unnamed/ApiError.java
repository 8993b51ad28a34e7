/*
 * A Volley error that carries a server status code, a message and a cause string. getMessage is
 * overridden to return the stored message, and all three fields can be changed through setters.
 */
package unnamed;

import com.android.volley.VolleyError;

public class ApiError extends VolleyError {

    public Integer code;
    public String message;
    public String errCause;

    public ApiError(Integer code, String message, String errCause) {
        super();
        this.code = code;
        this.message = message;
        this.errCause = errCause;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrCause(String err_cause) {
        this.errCause = err_cause;
    }

    public String getErrCause() {
        return errCause;
    }
}
