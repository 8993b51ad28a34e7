package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public class ResponseBodySource implements Source {

    public final StreamOwner stream;
    public final UpstreamSource delegate;
    public final CancellableTask exchange;
    public final DownstreamSink sink;
    public boolean closed;

    public ResponseBodySource(StreamOwner stream, UpstreamSource upstreamSource, CancellableTask exchange, DownstreamSink downstreamSink) {
        this.stream = stream;
        this.delegate = upstreamSource;
        this.exchange = exchange;
        this.sink = downstreamSink;
    }


    @Override public long read(ReadBuffer readBuffer, long byteCount)
            throws EOFException, InterruptedIOException, ProtocolException, StreamResetException {
        long bytesRead;
        try {
            bytesRead = delegate.read(readBuffer, byteCount);
        } catch (IOException e) {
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
        readBuffer.copyTo(sink.getBuffer(), readBuffer.size() - bufferSize, bufferSize);
        sink.flushBuffer();
        return bytesRead;
    }

    @Override public Timeout timeout() {
        return delegate.timeout();
    }

    @Override public void close() throws IOException {
        boolean inTime = closed || TimeoutUtils.waitForClose(this, 100, TimeUnit.MILLISECONDS);
        if (!inTime) {
            closed = true;
            exchange.abort();
        }
        delegate.close();
    }
}
