/*
 * Source that copies bytes from an InputStream directly into the tail segment of an Okio Buffer,
 * checking the timeout before each read. One call reads at most what fits in that segment, so
 * callers loop for larger counts.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.Okio;
import okio.Segment;
import unnamed.Source;
import unnamed.Timeout;

/**
 * Source that reads from an input stream straight into the sink's buffer segments.
 */
public final class InputStreamSource implements Source {

  public final InputStream in;
  public final Timeout     timeout;

  public InputStreamSource(Timeout timeout, InputStream in) {
    this.timeout = timeout;
    this.in = in;
  }

  @Override
  public long read(Buffer sink, long byteCount) throws IOException {
    if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
    if (byteCount == 0) return 0;

    try {
      timeout.throwIfReached();
      Segment tail = sink.writableSegment(1);
      // With Okio's 8192-byte segments, a tail already holding 8000 bytes lets at most 192 be
      // read, however large byteCount is.
      int maxToCopy = (int) Math.min(byteCount, Segment.SIZE - tail.limit);
      int bytesRead = in.read(tail.data, tail.limit, maxToCopy);
      // End of stream returns -1 without changing the buffer.
      if (bytesRead == -1) return -1;
      tail.limit += bytesRead;
      sink.size += bytesRead;
      return bytesRead;
    } catch (AssertionError e) {
      // Only the Android getsockname assertion is turned into an IOException; any other assertion
      // error propagates unchanged.
      if (Okio.isAndroidGetsocknameError(e)) throw new IOException(e);
      throw e;
    }
  }

  @Override
  public Timeout timeout() {
    return timeout;
  }

  @Override
  public void close() throws IOException {
    in.close();
  }

  @Override
  public String toString() {
    return "source(" + in + ")";
  }
}
