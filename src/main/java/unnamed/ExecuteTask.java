package unnamed;

public class ExecuteTask implements Runnable{
    public final int retryCount;
    public final Priority settings;
    public final DownloadTask callback;

    public ExecuteTask(DownloadTask callback) {
        this.callback = callback;
        this.settings = callback.getPriority();
        this.retryCount = callback.getRetryCount();

    }

    @Override
    public void run() {
        this.callback.setState(TaskState.RUNNING);
        TaskResult result = TaskExecutor.create(callback).execute();
        if (result.isSuccessful()) {
            callback.deliverSuccess();

        } else if (result.isPaused()) {
            callback.deliverPauseEvent();
        } else if (result.getError() != null) {
            callback.deliverError(result.getError());
        } else if (!result.isCancelled()) {
            callback.deliverError(new FontDownloadError());
        }
    }
}
