/*
 * Download progress callback for the edit screen that only logs each progress update under the
 * EditActivity tag.
 */
package unnamed;

import android.util.Log;

import com.ui.activity.EditActivity;

public class EditProgressListener implements OnDownloadProgressListener {
    public final EditActivity activity;

    public EditProgressListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(DownloadProgress progress) {
        Log.e("EditActivity", " PRDownloader onProgress " + progress);
    }
}
