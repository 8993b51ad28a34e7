/*
 * Glide encoder that copies an image stream into a cache file using a buffer borrowed from the
 * array pool. It returns true only if the whole copy and the close both succeeded.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public class StreamEncoder implements Encoder<InputStream> {
    private static final String TAG = "StreamEncoder";
    public final ArrayPool arrayPool;

    public StreamEncoder(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean encode(InputStream data, File file, Options options) {
        // 65536 bytes is the minimum size asked for. The pool may return a larger array, and each
        // read fills up to that array's full length.
        byte[] buffer = arrayPool.get(65536, byte[].class);
        boolean success = false;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = data.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a failed flush or close count as a failed encode,
            // because success is set only afterwards.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Failures are logged only when debug logging is on for this tag; the method returns
            // false instead of throwing.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                    // Closing again after a successful close is harmless
                }
            }
            // The buffer goes back to the pool on every path, including failure.
            arrayPool.put(buffer);
        }
        return success;
    }
}
