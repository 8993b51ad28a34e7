/*
 * Checks whether a content provider URI has a row whose given column equals an id, and formats the
 * current time as a timestamp string. The ContentResolver is taken from the context once, at
 * construction. The date format is a single static instance that every caller shares.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdsDatabaseUtils {

    public ContentResolver contentResolver;
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public AdsDatabaseUtils(Context context){
        contentResolver = context.getContentResolver();
    }

    /**
     * Returns true only when the query returns at least one row. A null uri, a null resolver or a
     * null cursor all give false. The id is passed as a bound selection argument, so a null id is
     * sent as the text "null".
     */
    public Boolean rowExists(Uri uri,String[] projection,String columnName,Long id){
        Boolean status = false;
        if (uri != null && contentResolver != null) {
            Cursor cursor = contentResolver.query(uri, projection, columnName + " = ?", new String[]{String.valueOf(id)}, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    Log.i("ObAdsDatabaseUtils", "row with " + id + " Exist");
                    cursor.close();
                    return true;
                }
                Log.i("ObAdsDatabaseUtils", "row with " + id + " Not Exist");
                cursor.close();
            } else {
                Log.e("ObAdsDatabaseUtils", "cursor is null");
            }
        }
        return status;
    }

    public static String getCurrentTimestamp() {
        Date currentDate = new Date();
        return dateFormat.format(currentDate);
    }
}
