package unnamed;

/*
 * Tells a failed download's listener what went wrong, then releases the download.
 */
public class ErrorCallbackRunnable implements Runnable {
    public final DownloadTask task;
    public final FontDownloadError error;

    public ErrorCallbackRunnable(DownloadTask task, FontDownloadError error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        if (DownloadTask.errorCallbackOf(task) != null) {
            DownloadTask.errorCallbackOf(task).onError(error);
        }
        DownloadTask.finishTask(task);
    }
}
