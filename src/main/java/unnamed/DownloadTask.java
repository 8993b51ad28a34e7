/*
 * Holds one download's settings, progress and callbacks, and drives its life cycle. It is built
 * from a request builder, which supplies the url, target path, headers and timeouts. enqueue
 * assigns an id and adds the task to the shared request queue. start, complete, fail and cancel
 * each post a callback runnable to the callback executor unless the task is already CANCELLED.
 * finish clears every callback and removes the task from the queue.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

public class DownloadTask {
    /**
     * Volatile so a status written on one thread, such as CANCELLED, is visible to other threads
     * checking it before they post callbacks.
     */
    public volatile DownloadStatus status;
    public int priority;
    public int id;
    public String url;
    public String filePath;
    public String fileName;
    public HashMap<String, List<String>> headers;
    public OnStartOrResumeListener startCallback;
    public OnDownloadProgressListener progressCallback;
    public FontDownloadCallback completeCallback;
    public FontDownloadCallback errorCallback;
    public OnCancelListener cancelCallback;
    public OnPauseListener pauseCallback;
    public DownloadRequestListener requestListener;
    public Object tag;
    public int connectTimeout;
    public String userAgent;
    public int readTimeout;
    public long downloadedBytes;
    public long totalBytes;
    public Future future;

    public DownloadTask(RequestBuilder mediaRequest) {
        this.url = mediaRequest.url;
        this.filePath = mediaRequest.filePath;
        this.fileName = mediaRequest.fileName;
        this.headers = mediaRequest.headers;
        this.requestListener = mediaRequest.requestListener;
        this.tag = mediaRequest.tag;
        // A builder timeout of 0 means unset and is replaced by the shared config's value, so a
        // zero timeout can never reach the task.
        this.connectTimeout = mediaRequest.connectTimeout != 0 ? mediaRequest.connectTimeout : defaultConnectTimeout();
        this.readTimeout = mediaRequest.readTimeout != 0 ? mediaRequest.readTimeout : defaultReadTimeout();
        this.userAgent = mediaRequest.userAgent;
    }

    /**
     * Static accessors let other classes in the package read this task's callbacks or finish it.
     */
    public static OnDownloadProgressListener progressCallbackOf(DownloadTask task) {
        return task.progressCallback;
    }

    public static void finishTask(DownloadTask task) {
        task.finish();
    }

    public static FontDownloadCallback completeCallbackOf(DownloadTask task) {
        return task.completeCallback;
    }

    public static FontDownloadCallback errorCallbackOf(DownloadTask task) {
        return task.errorCallback;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public final int defaultReadTimeout() {
        return DownloadConfig.getInstance().getReadTimeout();
    }

    public String getFilePath() {
        return this.filePath;
    }

    public int getId() {
        return this.id;
    }

    public long getTotalBytes() {
        return this.totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public String getFileName() {
        return this.fileName;
    }

    public HashMap<String, List<String>> getHeaders() {
        return this.headers;
    }

    public OnStartOrResumeListener getStartCallback() {
        return this.startCallback;
    }

    public DownloadRequestListener getRequestListener() {
        return this.requestListener;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public final int defaultConnectTimeout() {
        return DownloadConfig.getInstance().getConnectTimeout();
    }

    public int getPriority() {
        return this.priority;
    }

    public DownloadStatus getStatus() {
        return this.status;
    }

    public long getDownloadedBytes() {
        return this.downloadedBytes;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUserAgent() {
        // Resolved on first use and then cached, so the config's user agent is read at most once
        // per task.
        if (this.userAgent == null) {
            this.userAgent = DownloadConfig.getInstance().getUserAgent();
        }
        return this.userAgent;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public DownloadTask withCompleteCallback(FontDownloadCallback completeCallback) {
        this.completeCallback = completeCallback;
        return this;
    }

    public DownloadTask setOnStartOrResumeListener(OnStartOrResumeListener startCallback) {
        this.startCallback = startCallback;
        return this;
    }

    public DownloadTask withErrorCallback(FontDownloadCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public DownloadTask setOnCancelListener(OnCancelListener cancelCallback) {
        this.cancelCallback = cancelCallback;
        return this;
    }

    public DownloadTask setOnPauseListener(OnPauseListener pauseCallback) {
        this.pauseCallback = pauseCallback;
        return this;
    }

    public DownloadTask setOnProgressListener(OnDownloadProgressListener progressCallback) {
        this.progressCallback = progressCallback;
        return this;
    }

    /**
     * One callback serves as both the completion and the error handler. The progress listener
     * stays whatever was set before.
     */
    public int start(FontDownloadCallback callback) {
        withCompleteCallback(callback);
        withErrorCallback(callback);
        return enqueue(this.progressCallback);
    }

    public int enqueue(OnDownloadProgressListener progressCallback) {
        this.progressCallback = progressCallback;
        // The id is assigned here, not in the constructor, so getId returns 0 until the task is
        // enqueued.
        this.id = DownloadUtils.getUniqueId(this.url, this.filePath, this.fileName);
        DownloadRequestQueue.getInstance().addRequest(this);
        return this.id;
    }

    public void cancel() {
        // None of these methods posts anything once the status is CANCELLED, so a cancelled task
        // gets no further start, complete, error or cancel callback from them.
        if (this.status != DownloadStatus.CANCELLED) {
            DownloadCore.getInstance().getExecutorSupplier().forCallbackTasks().execute(new CancelCallbackRunnable(this));
        }
    }

    public void start() {
        if (this.status != DownloadStatus.CANCELLED) {
            DownloadCore.getInstance().getExecutorSupplier().forCallbackTasks().execute(new StartCallbackRunnable(this));
        }
    }

    public void complete() {
        if (this.status != DownloadStatus.CANCELLED) {
            // The status is set before the runnable is posted, so the callback already sees
            // COMPLETED; fail does the same with FAILED.
            setStatus(DownloadStatus.COMPLETED);
            DownloadCore.getInstance().getExecutorSupplier().forCallbackTasks().execute(new CompleteCallbackRunnable(this));
        }
    }

    public void fail(FontDownloadError error) {
        if (this.status != DownloadStatus.CANCELLED) {
            setStatus(DownloadStatus.FAILED);
            DownloadCore.getInstance().getExecutorSupplier().forCallbackTasks().execute(new ErrorCallbackRunnable(this, error));
        }
    }

    /**
     * Callbacks are cleared before the task leaves the queue, so the task no longer keeps its
     * listeners alive. Any runnable that reads a callback afterwards finds null.
     */
    public final void finish() {
        clearCallbacks();
        DownloadRequestQueue.getInstance().removeRequest(this);
    }

    public final void clearCallbacks() {
        this.startCallback = null;
        this.progressCallback = null;
        this.completeCallback = null;
        this.errorCallback = null;
        this.cancelCallback = null;
        this.pauseCallback = null;
    }
}
