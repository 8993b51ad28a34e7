/*
 * Small static helpers that turn I/O failures into ReadException: closing a resource that may be
 * null, and rejecting a null file descriptor or stream with a message that names the path.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
    public static void closeOrThrow(Closeable closeable) throws ReadException {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                throw new ReadException(e);
            }
        }
    }

    /**
     * OutputStream implements Closeable, so this overload behaves like the one above; a call with
     * an OutputStream argument picks this more specific overload.
     */
    public static void closeOrThrow(OutputStream out) throws ReadException {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                throw new ReadException(e);
            }
        }
    }

    public static void checkFileDescriptor(String path, ParcelFileDescriptor fd)
            throws ReadException {
        if (fd == null) {
            throw new ReadException("Could not read file descriptor from file at path = " + path);
        }
    }

    public static void checkStream(String path, InputStream stream) throws ReadException {
        if (stream == null) {
            throw new ReadException("Could not open stream to read path = " + path);
        }
    }
}
