/*
 * Pause callback for a download owned by the given fragment; it only logs an error-level message
 * under the fragment's tag and changes no state.
 */
package unnamed;

import android.util.Log;

public class DownloadPauseListener implements OnPauseListener {
    public final BaseFontFragment downloader;

    public DownloadPauseListener(BaseFontFragment downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onPause() {
        Log.e(FontFreeFragment.TAG, " PRDownloader onPause");
    }

}
