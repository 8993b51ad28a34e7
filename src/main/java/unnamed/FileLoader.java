/*
 * Glide resource that wraps a File and returns that same File whenever it is asked for.
 */
package unnamed;

import com.bumptech.glide.load.resource.SimpleResource;
import java.io.File;

public class FileLoader extends SimpleResource<File> {
  public FileLoader(final File file) {
    super(file);
  }
}
