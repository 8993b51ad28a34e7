/*
 * Mutable record of a font download's outcome: the thrown error, message, HTTP code and headers,
 * plus running and finished flags set by callers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class FontDownloadError {
    public Throwable error;
    public String message;
    public int code;
    public Map<String, List<String>> headers;
    public boolean running;
    public boolean finished;

    public boolean isRunning() {
        return this.running;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Any non-zero code counts as a server error, so the default 0 means none was recorded.
     */
    public boolean isServerError() {
        return this.code != 0;
    }

    /**
     * True whenever a Throwable was stored; this and isServerError can both hold at once.
     */
    public boolean isNetworkError() {
        return this.error != null;
    }
}
