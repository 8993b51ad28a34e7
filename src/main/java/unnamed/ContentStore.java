/*
 * Wraps a ContentResolver to test whether a row with a given key value exists, and formats the
 * current time with one shared pattern.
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

public class ContentStore {

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public ContentResolver resolver;

    public ContentStore(Context context){
        this.resolver = context.getContentResolver();
    }

    /**
     * Builds the selection from searchKey, so key "id" and value 42 query "id = ?" with argument
     * "42"; returns true for one or more rows, false for none or a null cursor, and closes any
     * cursor it received.
     */
    public Boolean rowExists(Uri uri,String[] PROJECTION, String searchKey, Long invoiceData) {
        Cursor cursor = resolver.query(uri, PROJECTION, searchKey + " = ?", new String[]{String.valueOf(invoiceData)}, null);
        Boolean exist = true ;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                Log.i("DatabaseUtils", "row with "+ invoiceData +" Exist") ;
                exist = true;
                cursor.close();
            } else {
                Log.i("DatabaseUtils", "row with "+ invoiceData +" Not Exist") ;
                exist = false;
                cursor.close();
            }
        } else {
            Log.e("DatabaseUtils", "cursor is null");
            exist = false;
        }
        return exist;
    }

    /**
     * Formats the current time as year-month-day then 24-hour time with seconds, using the default
     * locale captured when the class loaded.
     */
    public static String currentTimestamp() {
        Date date = new Date();
        return dateFormat.format(date);
    }
}
