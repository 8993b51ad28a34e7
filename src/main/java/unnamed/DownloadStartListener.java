package unnamed;

import android.util.Log;

/**
 * This is the download start listener on resume class
 */
public class DownloadStartListener implements OnStartOrResumeListener {

    /**
     * The Fragment
     */
    public final FontFreeFragment downloader;

    /**
     * Instantiates a new download start listener on resume
     *
     * @param fragment the Fragment
     */
    public DownloadStartListener(FontFreeFragment fragment) {
        this.downloader = fragment;
    }

    @Override
    public void onStartOrResume() {
        Log.e(FontFreeFragment.TAG, " PRDownloader onStartOrResume");
    }
}
