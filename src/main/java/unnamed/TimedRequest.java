/*
 * Runnable that, when run, passes the stored url, callback and tag to ApiRequest.execute, with
 * null for the second and third arguments and 60000 as the fifth.
 */
package unnamed;

public final class TimedRequest implements Runnable {
    public final String url;
    public final ApiRequest.ApiCallback callback;
    public final String tag;

    public TimedRequest(String url, ApiRequest.ApiCallback callback, String tag) {
        this.url = url;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void run() {
        ApiRequest.execute(url, null, null, callback, 60000, tag);
    }
}
