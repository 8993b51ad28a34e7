/*
 * Closeable, Flushable holder of a StreamHandler whose close and flush do nothing.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public final class FlushableWriter implements Closeable, Flushable {
    public StreamHandler delegate;

    @Override
    public void close() {}

    @Override
    public void flush() {}
}
