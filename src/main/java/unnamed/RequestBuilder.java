/*
 * Mutable settings for one download: url, filePath, fileName, priority, timeouts, retry count,
 * headers, cache key, user agent and listener. build() wraps these settings in a DownloadTask.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public class RequestBuilder implements Marker {
    public String url;
    public String filePath;
    public String fileName;
    public Object tag;
    /**
     * Only priority gets an initial value; the int fields start at 0 and the other fields at null.
     */
    public Priority priority = Priority.MEDIUM;
    public int timeout;
    public int retryCount;
    public HashMap<String, List<String>> headers;
    public String cacheKey;
    public int connectTimeout;
    public int readTimeout;
    public String userAgent;
    public DownloadRequestListener requestListener;


    public RequestBuilder(String url, String filePath, String fileName) {
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    /**
     * Each call creates a new DownloadTask from the builder's current fields.
     */
    public DownloadTask build() {
        return new DownloadTask(this);
    }
}
