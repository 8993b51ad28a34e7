/*
 * Makes a FileQueue write its files gzip-compressed by wrapping each new file stream in a
 * GZIPOutputStream; any failure while opening is rethrown unchanged.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipCacheWriter extends FileQueue {

  public GzipCacheWriter(Context context, File cacheRoot, String category, String cacheName)
      throws IOException {
    super(context, cacheRoot, category, cacheName);
  }

  @Override public OutputStream openOutput(File file) {

    FileOutputStream out = null;
    try {
      out = new FileOutputStream(file);
      return new GZIPOutputStream(out);
    } catch (Throwable t) {
      if (out != null) {
        try {
          out.close();
        } catch (IOException ignored) {
        }
      }
     throw rethrow(t);
    }
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original checked exception propagates as itself
    // even though no throws clause declares it.
    throw (T) thrown;
  }
}
