package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Compare {@link File} based on their last modification time.
 */
public final class FileAgeComparator implements Comparator<File> {

    @Override
    public int compare(final File f1, final File f2) {
        return Long.compare(f1.lastModified(), f2.lastModified());
    }

}
