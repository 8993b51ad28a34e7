/*
 * Writes a bitmap into the folder named by AdsManager.folderPath, creating it when missing, and
 * broadcasts a media-scanner request for the new file. saveBitmap returns the file's absolute
 * path, or null when context is null or any step fails.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class ShapeFileUtils {
    public static String storageDir = Environment.getExternalStorageDirectory()
            .toString();

    public static String logTag = "ObCShapeFileUtils";

    public static String saveBitmap(Context context, Bitmap bitmap, String folder,
                                    String fileName, Bitmap.CompressFormat compressFormat) {
        if (context == null) {
            return null;
        }

        File file = new File(getAppFolder() + File.separator + fileName + ".png");
        if (file.exists()) {
            // The delete call sits inside this log message, so removing that line would stop an
            // existing file from being deleted before it is rewritten.
            Log.i("fileUtils", "Exists?? " + file.exists() + " && " + file.delete());
            Log.i("fileUtils", "Exists?? " + file.exists());
        } else {
            Log.i(logTag, "saveFileInCShapeInternalStorage file : " + file);
        }

        try {
            FileOutputStream ostream = new FileOutputStream(file);
            try {
                // Quality 100 is the top compress setting, and the finally block closes the stream
                // even if compress or flush throws.
                bitmap.compress(compressFormat, 100, ostream);
                ostream.flush();
            } finally {
                ostream.close();
            }
            Log.i(logTag, "Saved: " + file.getAbsolutePath());
            Uri uri = Uri.fromFile(file);
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(uri);
            context.sendBroadcast(scanIntent);

            return file.getAbsolutePath();
        } catch (Throwable ex) {
            ex.printStackTrace();
            Log.e(logTag, "Error: " + ex.getMessage());
        }
        return null;
    }

    public static String getAppFolder() {

        File folder = new File(AdsManager.folderPath);
        if (!folder.exists()) {
            Log.i(logTag, "Making Folder ->" + folder.getName());
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
