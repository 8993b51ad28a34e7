package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/*
 * Picks images for the app, as the multipicker library the code was written against did: the
 * gallery pickers (request 3111) open the device's image chooser, the camera picker (4222) takes
 * a photo into the app's folder. The result Intent goes to handleResult, which copies each picked
 * image into the app's folder and hands the copies to the callback as ImageFiles.
 */
public class ImagePickerHandler {
    private static final String TAG = "ImagePickerHandler";
    public static final String FOLDER = "picked_images";

    public final Activity activity;
    public final int requestCode;
    public ImagePickListener callback;
    public PickerCallback errorListener;
    public boolean generateMetadata;
    public boolean generateThumbnails;
    public boolean multiple;
    /* Where the camera writes its photo (set by fetch, or again by reinitialize). */
    public String outputPath;

    public ImagePickerHandler(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void setImagePickerCallback(ImagePickListener callback) {
        this.callback = callback;
        this.errorListener = callback;
    }

    public void setGenerateMetadata(boolean generateMetadata) {
        this.generateMetadata = generateMetadata;
    }

    public void setGenerateThumbnails(boolean generateThumbnails) {
        this.generateThumbnails = generateThumbnails;
    }

    /* Restores the camera's output path after the picker was rebuilt. */
    public void reinitialize(String path) {
        this.outputPath = path;
    }

    /* Opens the device's image chooser; the answer comes back to the activity with requestCode. */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /* Starts the camera on a new file in the app's folder and returns that file's path. */
    public String fetch() throws ReadException {
        File file = new File(getFolder(), "IMG_" + System.currentTimeMillis() + ".jpg");
        outputPath = file.getAbsolutePath();
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } catch (Throwable e) {
            throw new ReadException(e);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            throw new ReadException("No camera app found to take a picture");
        }
        activity.startActivityForResult(intent, requestCode);
        return outputPath;
    }

    /* Takes the result Intent of pickImage or fetch and calls back with the picked images. */
    public void handleResult(Intent data) {
        List<ImageFile> images = new ArrayList<>();
        try {
            List<Uri> uris = new ArrayList<>();
            if (data != null && data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            if (outputPath != null && new File(outputPath).length() > 0) {
                // the camera wrote its photo straight into the app's folder
                images.add(new ImageFile(outputPath, new File(outputPath).getName()));
            } else {
                for (Uri uri : uris) {
                    images.add(copyToFolder(uri));
                }
            }
        } catch (ReadException e) {
            Log.e(TAG, "handleResult: " + e.getMessage());
            if (errorListener != null) {
                errorListener.onError(e.getMessage());
            }
            return;
        }
        if (callback != null) {
            callback.onItemsLoaded(images);
        }
    }

    public final File getFolder() {
        File root = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (root == null) {
            root = activity.getFilesDir();
        }
        File folder = new File(root, FOLDER);
        folder.mkdirs();
        return folder;
    }

    public final ImageFile copyToFolder(Uri uri) throws ReadException {
        ContentResolver resolver = activity.getContentResolver();
        String name = getDisplayName(resolver, uri);
        File target = new File(getFolder(), System.currentTimeMillis() + "_" + name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            IoUtils.checkStream(uri.toString(), in);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new ReadException(e);
        } finally {
            IoUtils.closeOrThrow(in);
            IoUtils.closeOrThrow(out);
        }
        return new ImageFile(target.getAbsolutePath(), name);
    }

    /* The picked file's name, with an extension taken from its type when it has none. */
    public final String getDisplayName(ContentResolver resolver, Uri uri) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Throwable e) {
                Log.e(TAG, "getDisplayName: " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            name = "image";
        }
        name = new File(name).getName();
        if (name.lastIndexOf('.') <= 0) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            name = name + "." + (extension != null ? extension : "jpg");
        }
        return name;
    }
}
