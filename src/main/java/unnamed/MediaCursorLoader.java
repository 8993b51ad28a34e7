/*
 * Builds CursorLoaders over external MediaStore images, either across all images or within one
 * album bucket. Rows whose size is at or below a minimum are dropped. Results come newest first,
 * and every query uses the same four-column projection.
 */
package unnamed;

import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaCursorLoader extends CursorLoader {
    /**
     * Row id, display name, file path and capture time. These are the only columns the returned
     * cursors contain.
     */
    public static final String[] PROJECTION = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN};

    public MediaCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    public static CursorLoader create(Context context, Album bucket) {
        // A minimum of 0 keeps every image with a positive or unknown size.
        return MediaCursorLoader.createWithMinSize(context, bucket, 0);
    }

    public static CursorLoader createWithMinSize(Context context, Album bucket, long minSize) {
        // A null album, or one whose isAll() is true, queries every image instead of a single
        // bucket.
        if (bucket != null && !bucket.isAll()) {
            // The minimum is bound as text, so minSize 1024 gives the args {bucketId, "1024"}.
            // Rows with a null _size are kept rather than dropped.
            return new MediaCursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    "bucket_id = ? and (_size > ? or _size is null)", new String[]{bucket.getId(), minSize + ""}, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        } else {
            return new MediaCursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    "_size > ? or _size is null", new String[]{minSize + ""}, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        }
    }
}
