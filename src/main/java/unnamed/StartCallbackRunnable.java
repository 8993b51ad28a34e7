package unnamed;

/*
 * Tells a download's start listener, on the callback thread, that its transfer has started.
 */
public class StartCallbackRunnable implements Runnable {
    public final DownloadTask task;

    public StartCallbackRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.getStartCallback() != null) {
            task.getStartCallback().onStartOrResume();
        }
    }
}
