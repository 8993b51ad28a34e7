package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The transport handles communication to a resource. The transport may be cloned.
 */
public interface Transport extends Cloneable {
    /**
     * @return The response code for this connection.
     * @throws IOException
     *             if an error occurs during connection.
     */
    public int getStatusCode() throws IOException;

    /**
     * @return The content-length of this connection.
     */
    public long getContentLength();

    /**
     * @return A value associated with the specified header key.
     */
    public String getHeader(String key);

    /**
     * @return A map of headers.
     */
    public Map<String, List<String>> getHeaders();

    /**
     * @return An {@link InputStream} of this transport.
     */
    public InputStream getStream();

    /**
     * Opens the response stream.
     *
     * @throws IOException
     *             if an error occurs during connection.
     * @return An {@link InputStream} for the response.
     */
    public InputStream openStream() throws IOException;

    /**
     * Closes the transport.
     */
    public void close();

    /**
     * Clones the transport.
     */
    public Transport clone();

    /**
     * Writes the response to the given task.
     */
    public void writeTo(DownloadTask task) throws IOException;
}
