/*
 * Turns download byte progress into a whole-number percentage, logs it and passes it to the
 * fragment given at construction.
 */
package unnamed;

public class DownloadProgressListener implements OnDownloadProgressListener {
    public final BaseFontFragment downloader;

    public DownloadProgressListener(BaseFontFragment downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onProgress(DownloadProgress progress) {
        android.util.Log.e(FontFreeFragment.TAG, " PRDownloader onProgress " + progress);
        // Multiplying by 100 before dividing keeps the result whole, e.g. 512 of 2048 bytes gives
        // 51200 / 2048 = 25.
        int percent = (int) ((progress.currentBytes * 100) / progress.totalBytes);
        android.util.Log.i(FontFreeFragment.TAG, "PRDownloader onProgress: per" + percent);
        downloader.updatePercentage(percent);
    }
}
