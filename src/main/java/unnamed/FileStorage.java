/*
 * Contract for a position-indexed store of file lists that can swap entries and write raw bytes or
 * text, where writes may throw IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface FileStorage {
    void addFiles(List<File> files);

    void clearFiles();

    int getCount();

    List<File> getAllFiles();

    List<File> getFilesAt(int index);

    boolean isEmpty();

    boolean swapFiles(int first, int second);

    void writeBytes(byte[] bytes) throws IOException;

    void writeText(String text) throws IOException;
}
