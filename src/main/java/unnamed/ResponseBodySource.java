/*
 * Okio Source that tees a response body. Each read pulls bytes from the upstream source into the
 * caller's buffer and copies the same bytes into a downstream sink, emitting complete segments as
 * it goes. The closed flag makes the finishing step run once. End of stream closes the sink, while
 * a read error, or a close before the body is drained, aborts the task instead.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;
import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheInterceptor;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

public class ResponseBodySource implements Source {

    public final CacheInterceptor stream;
    public final BufferedSource delegate;
    public final CancellableTask exchange;
    public final BufferedSink sink;
    public boolean closed;

    public ResponseBodySource(CacheInterceptor stream, BufferedSource upstreamSource, CancellableTask exchange, BufferedSink downstreamSink) {
        this.stream = stream;
        this.delegate = upstreamSource;
        this.exchange = exchange;
        this.sink = downstreamSink;
    }


    @Override public long read(Buffer readBuffer, long byteCount)
            throws IOException {
        long bytesRead;
        try {
            bytesRead = delegate.read(readBuffer, byteCount);
        } catch (IOException e) {
            // On an upstream failure the task is aborted once and the IOException is rethrown to
            // the caller.
            if (!closed) {
                closed = true;
                exchange.abort();
            }
            throw e;
        }

        if (bytesRead == -1L) {
            if (!closed) {
                closed = true;
                sink.close();
            }
            return -1L;
        }

        long bufferSize = bytesRead;
        // The new bytes sit at the end of readBuffer, so copying starts at size minus bytesRead.
        // For example, a buffer that held 100 bytes and received 20 more copies offsets 100 to
        // 119.
        readBuffer.copyTo(sink.buffer(), readBuffer.size() - bufferSize, bufferSize);
        sink.emitCompleteSegments();
        return bytesRead;
    }

    @Override public Timeout timeout() {
        return delegate.timeout();
    }

    @Override public void close() throws IOException {
        // Util.discard tries to read out the rest of the body within 100 ms. If it can't, and the
        // stream had not already finished, the task is aborted. The upstream source is closed in
        // every case.
        boolean inTime = closed || Util.discard(this, 100, TimeUnit.MILLISECONDS);
        if (!inTime) {
            closed = true;
            exchange.abort();
        }
        delegate.close();
    }
}
