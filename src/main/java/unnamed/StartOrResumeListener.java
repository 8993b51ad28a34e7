/*
 * Receives the download start-or-resume callback and only writes a log line under
 * FreeFontFragment's tag.
 */
package unnamed;

import android.util.Log;

public class StartOrResumeListener implements OnStartOrResumeListener {
    public final FreeFontFragment downloader;
    public StartOrResumeListener(FreeFontFragment downloader) {

        this.downloader = downloader;

    }

    @Override
    public void onStartOrResume() {

        Log.e(FreeFontFragment.tag," PRDownloader onStartOrResume");
    }
}
