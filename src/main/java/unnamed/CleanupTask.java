package unnamed;

public class CleanupTask implements Runnable {
    public final DownloadTask controller;

    public CleanupTask(DownloadTask downloadTaskController) {
        this.controller = downloadTaskController;
    }

    @Override
    public void run() {
        if (DownloadTask.getRequestListener(this.controller) != null) {
            DownloadTask.getRequestListener(this.controller).onComplete();
        }
        DownloadTask.release(this.controller);
    }
}
