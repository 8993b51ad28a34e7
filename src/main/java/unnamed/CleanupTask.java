/*
 * Runnable that finishes a DownloadTask by notifying its request listener and then passing the
 * task to DownloadTask.finishTask.
 */
package unnamed;

public class CleanupTask implements Runnable {
    public final DownloadTask controller;

    public CleanupTask(DownloadTask downloadTaskController) {
        this.controller = downloadTaskController;
    }

    @Override
    public void run() {
        // The listener is optional, so a task without one skips the notification and still reaches
        // finishTask.
        if (this.controller.getRequestListener() != null) {
            this.controller.getRequestListener().onComplete();
        }
        DownloadTask.finishTask(this.controller);
    }
}
