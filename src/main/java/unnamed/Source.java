/*
 * Declares a readable byte stream built on Okio types. read pulls bytes into a Buffer, timeout
 * exposes the stream's time limit, and close releases it.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {

    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
