package unnamed;

/*
 * The state of a DownloadTask: queued when enqueued, running while FileDownloader transfers it,
 * then completed, failed or cancelled.
 */
public enum DownloadStatus {
    QUEUED, RUNNING, COMPLETED, CANCELLED, FAILED
}
