package unnamed;

import android.util.Log;

import com.ui.activity.EditActivity;

/*
 * Result of downloading one of a template's images into EditActivity's cache folder: counts the
 * image as downloaded or failed (a failure leads to the retry button once every image answered).
 */
public class DownloadCompleteListener implements FontDownloadCallback {
    public final EditActivity activity;
    public final String fileName;

    public DownloadCompleteListener(EditActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess() {
        if (EditActivity.isActivityValidFor(activity)) {
            String filePath = activity.cacheFolderPath + "/" + fileName;
            Log.i("EditActivity", "Image saved at: " + ImageSaver.toFileUri(filePath));
            Log.e("EditActivity", "Saved File Exist ? " + EditActivity.getFileManager(activity).fileExists(filePath));
            EditActivity.onImageDownloaded(activity, true);
        }
    }

    @Override
    public void onError(FontDownloadError error) {
        if (EditActivity.isActivityValidFor(activity)) {
            if (error.isNetworkError()) {
                Log.e("EditActivity", "Image download failed, no connection: " + fileName);
            } else if (error.isServerError()) {
                Log.e("EditActivity", "Image download failed, server error " + error.code + ": " + fileName);
            }
            EditActivity.onImageDownloaded(activity, false);
        }
    }
}
