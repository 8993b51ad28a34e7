package unnamed;

import java.util.HashMap;
import java.util.List;

public class RequestBuilder implements Marker {
    public String url;
    public String method;
    public String body;
    public Object tag;
    public Priority priority = Priority.MEDIUM;
    public int timeout;
    public int retryCount;
    public HashMap<String, List<String>> headers;
    public String cacheKey;


    public RequestBuilder(String url, String method, String body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public DownloadTask build() {
        return new DownloadTask(this);
    }
}
