package unnamed;

import java.io.IOException;

/* Where a download's bytes are written (FileSink writes them to a file). */
public interface Sink {
    void write(byte[] b, int off, int len) throws IOException;

    void sync() throws IOException;

    void seek(long position) throws IOException;

    void close() throws IOException;
}
