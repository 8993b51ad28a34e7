package unnamed;

import android.util.Log;

/**
 * Start callback of the download of a template's font; it only logs.
 */
public class FontDownloadStartListener implements OnStartOrResumeListener {
    public final AppDataManager manager;

    public FontDownloadStartListener(AppDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStartOrResume() {
        Log.i("ObFontConfigManager", "Font download started");
    }
}
