package unnamed;

import android.util.Log;

/**
 * Cancel callback of a free font's download; it only logs.
 */
public class CancelListener implements OnCancelListener {
    public final FreeFontFragment downloader;

    public CancelListener(FreeFontFragment downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onCancel() {
        Log.e(FreeFontFragment.tag, " PRDownloader onCancel");
    }
}
