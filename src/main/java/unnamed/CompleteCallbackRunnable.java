package unnamed;

/*
 * Tells a finished download's listener that the file is saved, then releases the download.
 */
public class CompleteCallbackRunnable implements Runnable {
    public final DownloadTask task;

    public CompleteCallbackRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (DownloadTask.completeCallbackOf(task) != null) {
            DownloadTask.completeCallbackOf(task).onSuccess();
        }
        DownloadTask.finishTask(task);
    }
}
