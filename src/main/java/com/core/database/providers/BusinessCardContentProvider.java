/*
 * Routes content-resolver calls to one SQLite database by turning each URI's path into a table
 * name. onCreate must run first: it registers every entry of TABLES with the matcher, using its
 * index as the match code, and creates the helper, whose database file is named after the
 * authority string. Each CRUD method resolves the table through tableOf and runs the matching
 * SQLiteDatabase call. Writes that changed something notify observers of the same URI, which is
 * the URI query registers its cursors on. The helper creates the five tables at database version
 * 1.
 */
package com.core.database.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.bg.covermaker.R;

import unnamed.AdvertiseDao;
import unnamed.CatalogRepository;

/**
 * The app's local database, under the authority R.string.app_content_provider. One URI per table,
 * the path being the table name; the callers name some tables by more than one field:
 * <ul>
 * <li>tbl_my_design (MY_DESIGN_URI, designContentUri, e): the user's designs, a Card as its JSON
 * with its sample image path (DesignRepository);</li>
 * <li>tbl_free_catalog (CATALOG_URI, CATALOG_CONTENT_URI): the sticker/background catalogs the
 * user unlocked (FreeCatalogStore);</li>
 * <li>sync_history (catalogUri, d): the template categories synced from the server
 * (CatalogRepository);</li>
 * <li>tbl_sample (CONTENT_URI, c): templates kept for offline use, by json_id;</li>
 * <li>tbl_advertise_master (ADVERTISE_CONTENT_URI): cached in-house ads (AdvertiseDao).</li>
 * </ul>
 * The URIs are built from the authority "com.bg.covermaker" (the string app_content_provider).
 */
public class BusinessCardContentProvider extends ContentProvider {

    public static final String TABLE_MY_DESIGN = "tbl_my_design";
    public static final String TABLE_FREE_CATALOG = "tbl_free_catalog";
    public static final String TABLE_SYNC_HISTORY = "sync_history";
    public static final String TABLE_SAMPLE = "tbl_sample";
    public static final String TABLE_ADVERTISE = "tbl_advertise_master";

    /**
     * Order only sets the code-to-name mapping: onCreate registers TABLES[i] under code i and
     * tableOf returns TABLES[code], so the two stay in step whatever the order. A name added here
     * makes its URI accepted, but queries on it fail unless DatabaseHelper also creates that
     * table.
     */
    public static final String[] TABLES = {TABLE_MY_DESIGN, TABLE_FREE_CATALOG, TABLE_SYNC_HISTORY, TABLE_SAMPLE, TABLE_ADVERTISE};

    public static final String AUTHORITY = "com.bg.covermaker";
    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    public static final Uri MY_DESIGN_URI = Uri.withAppendedPath(BASE_URI, TABLE_MY_DESIGN), designContentUri = MY_DESIGN_URI, e = MY_DESIGN_URI;
    public static final Uri CATALOG_URI = Uri.withAppendedPath(BASE_URI, TABLE_FREE_CATALOG), CATALOG_CONTENT_URI = CATALOG_URI;
    public static final Uri catalogUri = Uri.withAppendedPath(BASE_URI, TABLE_SYNC_HISTORY), d = catalogUri;
    public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, TABLE_SAMPLE), c = CONTENT_URI;
    public static final Uri ADVERTISE_CONTENT_URI = Uri.withAppendedPath(BASE_URI, TABLE_ADVERTISE);

    public UriMatcher uriMatcher;
    public DatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // The matcher uses the authority from resources while the static URIs use AUTHORITY, so a
        // URI matches only when its authority equals the resource string.
        String authority = context.getString(R.string.app_content_provider);
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Code i stands for TABLES[i]. UriMatcher.NO_MATCH is -1, which is why tableOf treats any
        // negative code as unknown.
        for (int i = 0; i < TABLES.length; i++) {
            uriMatcher.addURI(authority, TABLES[i], i);
        }
        // The database file is named "<authority>.db". SQLiteOpenHelper opens or creates it only
        // on the first getReadableDatabase or getWritableDatabase call.
        databaseHelper = new DatabaseHelper(context, authority + ".db");
        return true;
    }

    /**
     * Every other method calls this before touching the database, so an unknown URI throws
     * IllegalArgumentException and never reaches SQL. Only the bare table path is registered, so a
     * URI with a trailing row id, like the ones insert returns, does not match.
     */
    public final String tableOf(Uri uri) {
        int code = uriMatcher.match(uri);
        if (code < 0) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return TABLES[code];
    }

    @Override
    public String getType(Uri uri) {
        // Every table is reported as a directory type, for example
        // vnd.android.cursor.dir/tbl_sample; no single-item type is offered.
        return "vnd.android.cursor.dir/" + tableOf(uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.query(tableOf(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the request URI lets this cursor refresh when insert, update or delete
        // notify the same URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, for example a constraint error, instead of
        // throwing, so failure comes back as a null URI with no notification.
        long id = db.insert(tableOf(uri), null, values);
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The new row id is appended to the request URI: id 7 on CONTENT_URI gives
        // .../tbl_sample/7.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int rows = db.update(tableOf(uri), values, selection, selectionArgs);
        // Observers are notified only when at least one row changed, so an update whose selection
        // matches nothing leaves open cursors alone.
        if (rows > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // A null selection deletes every row of the table and returns how many there were.
        int rows = db.delete(tableOf(uri), selection, selectionArgs);
        if (rows > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }

    /**
     * Creates the tables. sync_history and tbl_advertise_master use the SQL of their DAOs.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String name) {
            // Version 1 with the default cursor factory; onCreate below runs only when the
            // database file does not exist yet.
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The id column is AUTOINCREMENT, so SQLite does not reuse the ids of deleted rows.
            db.execSQL("CREATE TABLE " + TABLE_MY_DESIGN + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + "json_data TEXT,sample_image TEXT,created_time DATETIME,updated_time DATETIME)");
            db.execSQL("CREATE TABLE " + TABLE_FREE_CATALOG + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + "catalog_id INTEGER,created_time DATETIME,updated_time DATETIME)");
            db.execSQL(CatalogRepository.getCreateTableSql());
            db.execSQL("CREATE TABLE " + TABLE_SAMPLE + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + "json_id INTEGER,catalog_id INTEGER,sample_image TEXT,json_data TEXT,created_time DATETIME,updated_time DATETIME)");
            db.execSQL(AdvertiseDao.createTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
