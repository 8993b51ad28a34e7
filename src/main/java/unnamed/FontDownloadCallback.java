package unnamed;

/* Told, on the main thread, whether a download saved its file or failed. */
public interface FontDownloadCallback {
    void onSuccess();

    void onError(FontDownloadError error);
}
