package unnamed;

/* Told, on the main thread, how far a download has come. */
public interface OnDownloadProgressListener {
    void onProgress(DownloadProgress progress);
}
