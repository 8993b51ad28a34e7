/*
 * Runnable that sends one JSON payload by POST to a URL through the REST client and reports to the
 * given handler. This lets the request run off the calling thread, with a timeout of 120000 ms, or
 * two minutes.
 */
package unnamed;

import org.json.JSONObject;

public final class PostRunnable implements Runnable {
    public final RestClient.ResponseHandler callback;
    public final String url;
    public final JSONObject payload;

    public PostRunnable(String url, JSONObject payload, RestClient.ResponseHandler callback) {
        this.url = url;
        this.payload = payload;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        RestClient.makeRequest(url, "POST", this.payload, callback, 120000, null);
    }
}
