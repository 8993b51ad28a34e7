package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageSaver {

    public static String TAG = "FileUtils";
    /**
     * Resolved once when the class loads; every external folder is built under this root.
     */
    public static String externalStorageDir = Environment.getExternalStorageDirectory().toString();

    public static String getTag(){
        return TAG;
    }
    public static boolean fileExists(String path) {
        Log.i(TAG, "isFileExists() ->" + path);
        if(path == null || path.length() == 0){
            return false;
        }
        path = path.replace("file://", "");
        File f = new File(path);
        return f.exists();
    }

    /**
     * Creates the folder and any missing parents, and returns its absolute path whether or not
     * mkdirs succeeded.
     */
    public static String getExternalFolder(String folderName){
        File directory = new File(externalStorageDir +"/"+ folderName);
        if (!directory.exists()) {
            Log.i(TAG, "Making Folder ->" + directory.getName());
            directory.mkdirs();
        }
        String path = directory.getAbsolutePath();
        return path;
    }

    /**
     * Works like getExternalFolder but is rooted at the app's private files directory, which is
     * why it needs a Context.
     */
    public static String getInternalFolder(String folderName, Context context){
        File directory = new File(context.getFilesDir().getAbsolutePath() +"/"+ folderName);
        if (!directory.exists()) {
            Log.i(TAG, "Making Folder ->" + directory.getName());
            directory.mkdirs();
        }
        String path = directory.getAbsolutePath();
        return path;
    }

    /**
     * Removes only regular files; a null path is ignored, and a directory or a missing path is
     * just logged.
     */
    public static void deleteFile(String path){
        if(path == null){
            return;
        }
        path = path.replace("file://", "");
        File file = new File(path);
        if(file.exists() && file.isFile()){
            Log.i(TAG, "deleted file: " + file);
            file.delete();
        }
        else{
            Log.i(TAG, "File not Exist");
        }
    }

    /**
     * Returns the text after the last dot, lower-cased; for example "img/Photo.JPG" gives "jpg".
     * With no dot, lastIndexOf is -1, so the whole string comes back lower-cased.
     */
    public static String getFileExtension(String imageUrl) {
        String extension =  imageUrl.substring(imageUrl.lastIndexOf(".")+1, imageUrl.length());
        return extension.toLowerCase();
    }

    public static String toFileUri(String path){
        if(path == null) return null;
        if(!path.startsWith("file://")){
            path = "file://" + path;
        }
        return path;
    }

    /**
     * Writes the bitmap at quality 100 into the internal folder, named fileName plus .png for any
     * format. It then registers the file with the media scanner and returns its absolute path; a
     * null context or any error returns null.
     */
    public static String saveBitmapToInternal(Context context, Bitmap bitmap, String folderPath, String fileName, Bitmap.CompressFormat format) {
        if(context == null){
            return null;
        }
        String path = getInternalFolder(folderPath, context)+ File.separator + fileName + ".png";
        File file = new File(path);
        if (file.exists()) {
            // The old file is deleted while this log message is being built, so the log line
            // cannot be removed without moving the delete out of it.
            Log.i("fileUtils", "Exists?? " + file.exists() + " && " + file.delete());
            Log.i("fileUtils", "Exists?? " + file.exists());
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(format, 100, out);
                out.flush();
            } finally {
                // close runs even if compress or flush throws, and that exception then reaches the
                // catch below.
                out.close();
            }
            Log.i(TAG, "Saved: " + file.getAbsolutePath());

            // Lets the media scanner index the new file; the listener receives the scan callback.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScanListener());

            return file.getAbsolutePath();
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e(TAG,"Error: " +  th.getMessage());
            return null;
        }

    }
    /**
     * Identical to saveBitmapToInternal, except that the folder comes from getExternalFolder.
     */
    public static String saveBitmapToExternal(Context context, Bitmap bitmap, String folderPath, String fileName, Bitmap.CompressFormat format) {
        if(context == null){
            return null;
        }
        String path = getExternalFolder(folderPath)+ File.separator + fileName + ".png";
        File file = new File(path);
        if (file.exists()) {
            Log.i("fileUtils", "Exists?? " + file.exists() + " && " + file.delete());
            Log.i("fileUtils", "Exists?? " + file.exists());
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(format, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            Log.i(TAG, "Saved: " + file.getAbsolutePath());

            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScanListener());

            return file.getAbsolutePath();
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e(TAG,"Error: " +  th.getMessage());
            return null;
        }

    }

    /**
     * Copies an asset byte for byte into the internal folder under the asset's own name, replacing
     * any old copy. It returns the copied file's path, or null if opening, reading or writing
     * fails.
     */
    public static String copyAssetToFile(Context context, String asset, String folderName){

        File imageSticker = new File(getInternalFolder(folderName, context)+ File.separator + asset);
        if (imageSticker.exists()) {
            Log.i("fileUtils", "Exists?? " + imageSticker.exists());
            imageSticker.delete();
            Log.i("fileUtils", "Exists?? " + imageSticker.exists());
        }

        InputStream myInput = null;
        OutputStream myOutput = null;

        try{
            myInput = context.getAssets().open(asset);
            myOutput = new FileOutputStream(imageSticker.getAbsoluteFile());

            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read returns -1 at the end of the asset.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            //Close the streams
            myInput.close();
            myOutput.close();
        }catch (Throwable th){
            th.printStackTrace();
            return null;
        }finally {
            if(myInput != null){
                try {
                    myInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(myOutput != null){
                try {
                    myOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageSticker.getAbsolutePath();
    }

    // Reads a text file from the assets; null when it cannot be read
    public static String readAssetFile(Context context, String asset){
        InputStream input = null;
        try{
            input = context.getAssets().open(asset);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            // The whole asset is buffered first and only then decoded as UTF-8 text.
            return output.toString("UTF-8");
        }catch (Throwable th){
            th.printStackTrace();
            return null;
        }finally {
            if(input != null){
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
