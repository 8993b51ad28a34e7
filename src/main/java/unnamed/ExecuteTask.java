/*
 * Runnable that marks a download task as running, runs it through FileDownloader, and reports the
 * outcome back to the same task.
 */
package unnamed;

public class ExecuteTask implements Runnable{
    public final int settings;
    public final DownloadTask callback;

    public ExecuteTask(DownloadTask callback) {
        this.callback = callback;
        // Priority is read once at construction, so later changes on the task do not reach this
        // runner.
        this.settings = callback.getPriority();

    }

    @Override
    public void run() {
        this.callback.setStatus(DownloadStatus.RUNNING);
        TaskResult result = FileDownloader.create(callback).execute();
        if (result.isSuccessful()) {
            callback.complete();

        } else if (result.getError() != null) {
            callback.fail(result.getError());
        } else if (!result.isCancelled()) {
            callback.fail(new FontDownloadError());
        }
    }
}
