package unnamed;

/*
 * Passes a download's progress to its progress listener on the callback thread.
 */
public class ProgressCallbackRunnable implements Runnable {
    public final DownloadTask task;
    public final DownloadProgress progress;

    public ProgressCallbackRunnable(DownloadTask task, DownloadProgress progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (task.getStatus() != DownloadStatus.CANCELLED && DownloadTask.progressCallbackOf(task) != null) {
            DownloadTask.progressCallbackOf(task).onProgress(progress);
        }
    }
}
