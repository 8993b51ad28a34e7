/*
 * Wraps a Source so each read runs between the AsyncTimeout's enter and exit. Close runs before
 * its exit. An IOException from the wrapped call is passed through wrapException before it is
 * rethrown, and exit always runs in finally.
 */
package unnamed;

import java.io.IOException;

public class TimeoutSource implements Source {
  public final AsyncTimeout timeout;
  public final Source source;

  public TimeoutSource(AsyncTimeout timeout, Source source) {
    this.timeout = timeout;
    this.source = source;
  }

  @Override public long read(ReadBuffer sink, long byteCount) throws IOException {
    boolean throwOnTimeout = false;
    // Started before the read so the timer covers the whole call.
    timeout.enter();
    try {
      long result;
      try {
        result = source.read(sink, byteCount);
        // Set only after the read returns. exit receives true on success and false when an
        // exception is already being thrown.
        throwOnTimeout = true;
        return result;
      } catch (IOException e) {
        throw timeout.wrapException(e);
      }
    } finally {
      // Runs whether the read succeeded or threw, so every enter is matched by an exit.
      timeout.exit(throwOnTimeout);
    }
  }

  @Override public Timeout timeout() {
    return timeout;
  }

  @Override public void close() throws IOException {
    boolean throwOnTimeout = false;
    try {
      source.close();
      throwOnTimeout = true;
    } catch (IOException e) {
      throw timeout.wrapException(e);
    } finally {
      timeout.exit(throwOnTimeout);
    }
  }

  @Override public String toString() {
    return "AsyncTimeout.source(" + source + ")";
  }
}
