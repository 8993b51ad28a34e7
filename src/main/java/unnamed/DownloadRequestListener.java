package unnamed;

/* Told by CleanupTask when a download has been handled. */
public interface DownloadRequestListener {
    void onComplete();
}
