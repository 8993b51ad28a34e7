package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

public interface Source extends Closeable {

    long read(ReadBuffer sink, long byteCount) throws EOFException, InterruptedIOException, ProtocolException, StreamResetException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
