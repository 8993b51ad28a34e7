package unnamed;

/*
 * Cancels a download: marks it cancelled, stops its transfer, tells its cancel listener and
 * releases it.
 */
public class CancelCallbackRunnable implements Runnable {
    public final DownloadTask task;

    public CancelCallbackRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.setStatus(DownloadStatus.CANCELLED);
        if (task.future != null) {
            task.future.cancel(true);
        }
        if (task.cancelCallback != null) {
            task.cancelCallback.onCancel();
        }
        DownloadTask.finishTask(task);
    }
}
