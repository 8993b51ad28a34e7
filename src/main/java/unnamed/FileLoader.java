package unnamed;

import java.io.File;

public class FileLoader extends BaseLoader<File> {
  public FileLoader(final File file) {
    super(file);
  }
}
