/*
 * Callback for MediaScannerConnection that only logs each scanned file path under the ImageSaver
 * tag. The returned Uri is ignored.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i(ImageSaver.getTag(), "Scanned " + path);
    }
}
