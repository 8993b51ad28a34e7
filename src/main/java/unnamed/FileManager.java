/*
 * Thin wrapper over java.io for working with paths, including the app's cache and files
 * directories. It covers existence checks, directory creation, deletion, listing with an optional
 * regex filter, and copying through file channels. moveFile is built as a copy followed by
 * deleting the source. Failures are reported through false or null returns rather than exceptions.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.List;

public class FileManager {

    public final Context context;

    public FileManager(Context _context) {
        this.context = _context;
    }

    public String cachePath() {
        return this.context.getCacheDir().getAbsolutePath();
    }

    public String filesPath() {
        return this.context.getFilesDir().getAbsolutePath();
    }

    public File toFile(String path) {
        return new File(path);
    }

    public List<File> listFiles(String path) {
        return listFilesMatching(path, null);
    }

    public boolean pathExists(String path) {
        return new File(path).exists();
    }

    public boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Returns false both when creation fails and when the path already exists, so the result alone
     * cannot tell the two apart; the existing case only logs a warning.
     */
    public boolean makeDirectory(String path) {
        File file = new File(path);
        boolean result = false;
        if (file.exists()) {
            Log.w("Storage", "Directory '" + path + "' already exists");
        } else {
            result = file.mkdirs();
        }
        return result;
    }

    public boolean deleteFile(String path) {
        File file = new File(path);
        return file.delete();
    }

    /**
     * The source is deleted only after a successful copy. If the delete then fails, the copy
     * remains at the destination and false is returned.
     */
    public boolean moveFile(String from, String to) {
        return (copyFile(from, to)) ? toFile(from).delete() : false;
    }

    /**
     * A null regex lists every entry; otherwise entries pass through RegexFilenameFilter.
     * File.listFiles returns null when the path is not a readable directory, and that null is
     * returned as is, not as an empty list.
     */
    public List<File> listFilesMatching(String from, String regex) {
        File file = new File(from);

        File[] listFiles = (regex != null)
                ? file.listFiles(new RegexFilenameFilter(this, regex))
                : file.listFiles();

        return (listFiles != null)
                ? Arrays.asList(listFiles)
                : null;
    }

    public boolean copyFile(String from, String to) {
        File input = toFile(from);

        // Directories and missing sources fail early with false, before any stream is opened.
        if (!input.isFile()) {
            return false;
        }

        FileInputStream in = null;
        FileOutputStream out = null;

        boolean result;

        try {
            in = new FileInputStream(input);
            out = new FileOutputStream(new File(to));

            FileChannel src = in.getChannel();
            FileChannel dst = out.getChannel();

            // Copies from offset 0 up to the source size read at this moment into a destination
            // that FileOutputStream has created or truncated.
            src.transferTo(0, src.size(), dst);

            result = true;
        } catch (Exception e) {
            Log.e("Storage", "Failed copy", e);

            result = false;
        } finally {
            // Both streams are closed on success and failure alike; either may still be null if
            // opening failed.
            closeQuietly(in);
            closeQuietly(out);
        }

        return result;
    }

    /**
     * Close errors are swallowed so that cleanup in the finally block cannot change the copy
     * result.
     */
    public final void closeQuietly(Closeable obj) {
        if (obj != null) {
            try {
                obj.close();
            } catch (IOException e) {
            }
        }
    }

}
