/*
 * A connection serves one download: connect opens it for the task, then its status, headers, body
 * and error stream can be read, and close releases it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/* The HTTP connection a download reads from (UrlDownloadConnection over URLConnection). */
public interface DownloadConnection extends Cloneable {
    DownloadConnection clone();

    void connect(DownloadTask request) throws IOException;

    int getResponseCode() throws IOException;

    InputStream getInputStream() throws IOException;

    long getContentLength();

    String getHeaderField(String name);

    Map<String, List<String>> getHeaderFields();

    InputStream getErrorStream() throws IOException;

    void close();
}
