/*
 * Implements DownloadConnection with java.net.URLConnection. connect opens the connection with the
 * task's timeouts, user agent and extra headers, plus a Range header starting at the bytes already
 * downloaded so a partial file can resume. Every other method reads the connection that connect
 * stored, so connect must run first. Non-HTTP connections report response code 0 and no error
 * stream, and clone returns a fresh, unconnected instance.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UrlDownloadConnection implements DownloadConnection {
    public URLConnection connection;

    @Override
    public void connect(DownloadTask request) throws IOException {
        URL url = new URL(request.getUrl());
        connection = url.openConnection();
        connection.setReadTimeout(request.getReadTimeout());
        connection.setConnectTimeout(request.getConnectTimeout());

        // With 2048 bytes already saved this sends bytes=2048-, asking for the rest of the file;
        // Locale.ENGLISH keeps the digits ASCII.
        String range = String.format(Locale.ENGLISH, "bytes=%d-", request.getDownloadedBytes());
        connection.addRequestProperty("Range", range);

        connection.addRequestProperty("User-Agent", request.getUserAgent());

        addRequestHeaders(request);
        connection.connect();
    }

    @Override public String getHeaderField(String name) {
        return connection.getHeaderField(name);
    }

    /**
     * Does nothing; the URLConnection is not disconnected here.
     */
    @Override public void close() { }

    @Override public long getContentLength() {
        // A missing header gives null, which parseLong rejects just like a non-number, so both
        // cases return -1.
        String l = connection.getHeaderField("Content-Length");
        long contentLength;
        try {
            contentLength = Long.parseLong(l);
        } catch (NumberFormatException e) {
            contentLength = -1;
        }
        return contentLength;
    }

    @Override
    public InputStream getErrorStream() {
        if (connection instanceof HttpURLConnection) {
            return ((HttpURLConnection) connection).getErrorStream();
        }
        return null;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return connection.getHeaderFields();
    }

    @Override public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (connection instanceof HttpURLConnection) {
            return ((HttpURLConnection) connection).getResponseCode();
        }
        return 0;
    }

    public final void addRequestHeaders(DownloadTask request) {
        // A header name may carry several values, and each non-null value is added as its own
        // request property; a null map or value list is skipped.
        HashMap<String, List<String>> map = request.getHeaders();
        if (map != null) {
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                String headerField = entry.getKey();
                List<String> values = entry.getValue();
                if (values != null) {
                    for (String value : values) {
                        connection.addRequestProperty(headerField, value);
                    }
                }
            }
        }
    }

    @Override public DownloadConnection clone() {
        return new UrlDownloadConnection();
    }
}
