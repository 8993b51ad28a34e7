package unnamed;

/*
 * The outcome of one FileDownloader run: success, cancellation, or the error that stopped it.
 */
public class TaskResult {
    public boolean successful;
    public boolean cancelled;
    public FontDownloadError error;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public FontDownloadError getError() {
        return error;
    }

    public void setError(FontDownloadError error) {
        this.error = error;
    }
}
