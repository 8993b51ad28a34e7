/*
 * Runs ApiRequest.createRequestThread with the stored request arguments on the thread that calls
 * run, and stores the returned Thread in slot 0 of a shared array for the caller to read later.
 */
package unnamed;

import org.json.JSONObject;

public final class ThreadedRequest implements Runnable {
    public final String url;
    public final String name;
    public final JSONObject payload;
    public final ApiRequest.ApiCallback callback;
    public final int retryCount;
    public final String authToken;
    /**
     * The caller owns this array and must give it at least one slot; run overwrites index 0, so
     * the caller should wait for run to finish before reading it.
     */
    public final Thread[] resultHolder;

    public ThreadedRequest(Thread[] firstSynchronousResult, String url, String name, JSONObject payload, ApiRequest.ApiCallback callback, int retryCount, String authToken) {
        this.resultHolder = firstSynchronousResult;
        this.url = url;
        this.name = name;
        this.payload = payload;
        this.callback = callback;
        this.retryCount = retryCount;
        this.authToken = authToken;
    }

    @Override
    public void run() {
        resultHolder[0] = ApiRequest.createRequestThread(url, name, payload, callback, retryCount, authToken);
    }
}
