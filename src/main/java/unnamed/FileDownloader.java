/*
 * execute never throws: it returns a TaskResult marked cancelled or successful, or carrying a
 * FontDownloadError. Progress updates run on the callback executor, which is the main thread.
 */
package unnamed;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/*
 * Does one download on the calling (background) thread: connects through UrlDownloadConnection,
 * writes the body through a FileSink into "<fileName>.temp" in the task's folder and renames it
 * to the file name once complete, so an interrupted download never leaves a file under the final
 * name. Progress goes to the task's listener at most every 200 ms. A status outside 2xx is a
 * server error (code and body as message); an IOException is a network error.
 */
public class FileDownloader {
    public static final int BUFFER_SIZE = 8 * 1024;
    public static final long PROGRESS_INTERVAL_MS = 200;

    public final DownloadTask task;

    public FileDownloader(DownloadTask task) {
        this.task = task;
    }

    public static FileDownloader create(DownloadTask task) {
        return new FileDownloader(task);
    }

    public TaskResult execute() {
        TaskResult result = new TaskResult();
        // A task cancelled before it starts returns at once, without touching the network or any
        // file.
        if (task.getStatus() == DownloadStatus.CANCELLED) {
            result.setCancelled(true);
            return result;
        }

        DownloadConnection connection = new UrlDownloadConnection();
        Sink sink = null;
        InputStream input = null;
        File folder = new File(task.getFilePath());
        File tempFile = new File(folder, task.getFileName() + ".temp");
        File file = new File(folder, task.getFileName());
        try {
            // Clears a temp file left by an earlier attempt and resets the byte count, so a retry
            // starts from zero.
            folder.mkdirs();
            tempFile.delete();
            task.setDownloadedBytes(0);

            connection.connect(task);
            int code = connection.getResponseCode();
            // Any status outside 200-299 ends here, before the body is read. A 404, for example,
            // yields an error with code 404, the error stream's text as its message, and the
            // response headers.
            if (code < 200 || code >= 300) {
                FontDownloadError error = new FontDownloadError();
                error.setCode(code);
                error.setMessage(readAll(connection.getErrorStream()));
                error.setHeaders(connection.getHeaderFields());
                result.setError(error);
                return result;
            }

            // Stored before task.start(), so progress reports carry the total as soon as the body
            // is read.
            task.setTotalBytes(connection.getContentLength());
            task.start();

            input = connection.getInputStream();
            sink = FileSink.open(tempFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            // Starting at 0 makes the first chunk post progress at once. After that, posts come at
            // most every 200 ms.
            long lastProgressTime = 0;
            int read;
            while ((read = input.read(buffer)) != -1) {
                // Checked after each read, so a cancel or an interrupt stops the transfer within
                // one 8 KB buffer. The finally block then deletes the partial temp file.
                if (task.getStatus() == DownloadStatus.CANCELLED || Thread.currentThread().isInterrupted()) {
                    result.setCancelled(true);
                    return result;
                }
                sink.write(buffer, 0, read);
                task.setDownloadedBytes(task.getDownloadedBytes() + read);
                long now = SystemClock.uptimeMillis();
                if (now - lastProgressTime >= PROGRESS_INTERVAL_MS) {
                    lastProgressTime = now;
                    postProgress();
                }
            }
            sink.sync();
            sink.close();
            // Set to null so the finally block does not close the sink a second time.
            sink = null;
            // This last post reports the full count, even if the previous post was less than 200
            // ms ago.
            postProgress();

            // Removes an earlier copy so the finished temp file can take the final name.
            if (file.exists()) {
                file.delete();
            }
            if (!tempFile.renameTo(file)) {
                throw new IOException("Could not rename " + tempFile + " to " + file);
            }
            result.setSuccessful(true);
        } catch (IOException e) {
            FontDownloadError error = new FontDownloadError();
            error.setError(e);
            error.setMessage(e.getMessage());
            result.setError(error);
        } finally {
            closeQuietly(input);
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException ignored) {
                }
            }
            connection.close();
            // The temp file is kept only after a successful rename, when it has already become the
            // final file. A cancel or an error deletes it.
            if (!result.isSuccessful()) {
                tempFile.delete();
            }
        }
        return result;
    }

    public final void postProgress() {
        DownloadProgress progress = new DownloadProgress(task.getDownloadedBytes(), task.getTotalBytes());
        DownloadCore.getInstance().getExecutorSupplier().forCallbackTasks()
                .execute(new ProgressCallbackRunnable(task, progress));
    }

    /**
     * Decodes the whole stream as UTF-8 and always closes it. A null stream, or an IOException
     * while reading, returns null.
     */
    public static String readAll(InputStream stream) {
        if (stream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(stream);
        }
    }

    public static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
