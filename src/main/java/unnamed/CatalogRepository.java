/*
 * Keeps per-catalog sync records in the sync_history table, reached only through the
 * ContentResolver taken from the constructor's Context and one provider URI shared by the data
 * methods. Rows are added by addCategory or addSyncStatus, changed by the update methods, which
 * match on sync_catalog_id, and read back as Catalog objects, a list of ids or a last sync time.
 * Each query, insert, update and delete first checks that the resolver and the URI are non-null;
 * if either is null it does nothing and returns an empty list, false or "0". Both insert paths add
 * a fresh row, so several rows can share one sync_catalog_id, and updates and deletes then touch
 * all of them.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.core.database.providers.BusinessCardContentProvider;

import java.util.ArrayList;

public class CatalogRepository {
    public Context context;
    public ContentResolver resolver;

    /**
     * id is the auto-increment row key that getAllCategories reads as the Catalog id,
     * sync_catalog_id is the value the other methods match on, and last_sync_time falls back to 0
     * when an insert leaves it out, as addCategory does.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE sync_history" +
                "(" +
                "id " +
                "INTEGER " +
                "PRIMARY " +
                "KEY " +
                "AUTOINCREMENT " +
                "NOT " +
                "NULL," +
                "sync_catalog_id " +
                "INTEGER," +
                "sync_catalog_name " +
                "VARCHAR," +
                "is_offline " +
                "INTEGER," +
                "offline_json " +
                "TEXT," +

                "last_sync_time " +
                "DATETIME " +
                "DEFAULT " +
                "0," +
                "created_at " +
                "DATETIME," +
                "updated_time DATETIME" +
                ")";
    }

    public CatalogRepository(Context context) {
        this.context = context;
        resolver = this.context.getContentResolver();
    }

    // Each step above 25 lowers the value by 24.
    public final int normalizeIndex(int categoryId) {
        int diff = categoryId;
        // Worked example: 50 becomes 26 and then 2, and 30 becomes 6; anything at or below 25,
        // including zero and negatives, comes back unchanged, so positive row ids always land in
        // 1..25.
        while (diff > 25) {
            diff -= 25;
            diff++;
        }
        return diff;
    }

    /**
     * Reads every row, most recent updated_time first, into Catalog objects; the list is empty
     * when the resolver, the URI or the cursor is missing.
     */
    public ArrayList<Catalog> getAllCategories() {
        ArrayList<Catalog> categories = new ArrayList<>();
        Uri DAO_CONTENT_URI = BusinessCardContentProvider.d;
        if (resolver != null && DAO_CONTENT_URI != null) {
            Cursor cursor = resolver.query(DAO_CONTENT_URI, null, null, null, "updated_time DESC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Catalog catalog = new Catalog();
                        catalog.setName(cursor.getString(cursor.getColumnIndex("sync_catalog_name")));
                        catalog.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        catalog.setCatalogId(cursor.getInt(cursor.getColumnIndex("sync_catalog_id")));

                        catalog.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")));
                        catalog.setOffline_json(cursor.getString(cursor.getColumnIndex("offline_json")));

                        // The gradient index comes from the local row id, not the catalog id, so
                        // two rows of one catalog can get different gradients.
                        catalog.setGradient_id(normalizeIndex(cursor.getInt(cursor.getColumnIndex("id"))));
                        categories.add(catalog);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } else {
                Log.e("SyncDAO", "sample cursor is null");
            }
        }
        Log.i("SyncDAO", " Total Category :" + String.valueOf(categories.size()));
        return categories;
    }

    /**
     * Returns true when at least one row has this sync_catalog_id; a missing resolver, URI or
     * cursor, or no match, gives false. A null catalog_id is sent as the text "null".
     */
    public Boolean existsCatalog(Integer catalog_id) {
        Uri DAO_CONTENT_URI = BusinessCardContentProvider.d;
        if (resolver != null && DAO_CONTENT_URI != null) {
            String[] selections = new String[]{"sync_catalog_id"};
            String CATALOG_SELECTION = "sync_catalog_id = ?";
            Cursor cursor = resolver.query(DAO_CONTENT_URI, selections, CATALOG_SELECTION, new String[]{String.valueOf(catalog_id)}, null);
            if (cursor != null && cursor.getCount() > 0) {
                Log.i("SyncDAO", "row with catalog_id:" + catalog_id + " Exist");
                cursor.close();
                return true;
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                Log.i("SyncDAO", "row with catalog_id:" + catalog_id + " Not Exist");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Any Throwable, including one thrown while reading the Catalog, is printed and swallowed, so
     * the caller gets no sign that the insert failed.
     */
    public void addCategory(Catalog catalog) {
        try {
            Uri DAO_CONTENT_URI = BusinessCardContentProvider.d;
            if (resolver != null && DAO_CONTENT_URI != null) {
                Log.e("SyncDAO", "insert category @ -  addCategory");
                Uri uri = resolver.insert(DAO_CONTENT_URI, buildCategoryInsertValues(catalog));
                Log.e("SyncDAO", "insert category @ - " + uri);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Adds a separate row that holds only the sync time, catalog id, name and creation stamp. The
     * sync_status argument is stored as last_sync_time.
     */
    public void addSyncStatus(String sync_status, Integer catalog_id, String catalog_name) {
        ContentValues values = new ContentValues();
        values.put("last_sync_time", sync_status);
        values.put("sync_catalog_id", catalog_id);
        values.put("sync_catalog_name", catalog_name);
        values.put("created_at", AdsDatabaseUtils.getCurrentTimestamp());
        Uri DAO_CONTENT_URI = BusinessCardContentProvider.d;
        if (resolver != null && DAO_CONTENT_URI != null) {
            Uri uri = resolver.insert(DAO_CONTENT_URI, values);
            Log.e("SyncDAO", "insert syncStatus@ " + uri);
        }
    }

    public void updateCategory(Catalog category) {
        Uri DAO_CONTENT_URI = BusinessCardContentProvider.d;
        if (resolver != null && DAO_CONTENT_URI != null) {
            // Rewrites the name, offline flag and offline JSON on every row with this catalog id.
            // It then notifies the URI's registered observers of the change.
            int rowCat = resolver.update(DAO_CONTENT_URI, buildCategoryValues(category), "sync_catalog_id =?", new String[]{String.valueOf(category.getCatalogId())});

            Log.e("SyncDAO", "Update Category @ row - " + rowCat);
            resolver.notifyChange(BusinessCardContentProvider.d, null);
        }
    }

    /**
     * Writes the name and updated_time instead, which changes the order that getAllCategories and
     * getAllCatalogIds return.
     */
    public void updateCategoryTime(Catalog category) {
        Uri DAO_CONTENT_URI = BusinessCardContentProvider.d;
        if (resolver != null && DAO_CONTENT_URI != null) {
            int rowCat = resolver.update(DAO_CONTENT_URI, buildCategoryTimeValues(category), "sync_catalog_id =?", new String[]{String.valueOf(category.getCatalogId())});
            Log.e("SyncDAO", "Update Category @ row - " + rowCat);
            resolver.notifyChange(BusinessCardContentProvider.d, null);
        }
    }

    /**
     * Leaves out sync_catalog_id and all timestamps, so an update never moves a row to another
     * catalog or touches its times.
     */
    public final ContentValues buildCategoryValues(Catalog category) {
        Log.i("SyncDAO", "Category : " + category.toString());
        ContentValues values = new ContentValues();
        values.put("sync_catalog_name", category.getName());
        values.put("offline_json", category.getOffline_json());
        values.put("is_offline", category.getIs_offline());
        return values;
    }

    public final ContentValues buildCategoryTimeValues(Catalog category) {
        Log.i("SyncDAO", "Category : " + category.toString());
        ContentValues values = new ContentValues();
        values.put("sync_catalog_name", category.getName());
        values.put("updated_time", category.getUpdatedAt());
        return values;
    }

    /**
     * created_at is stamped now and updated_time is taken from the Catalog. last_sync_time is left
     * to its column default.
     */
    public final ContentValues buildCategoryInsertValues(Catalog category) {
        Log.i("SyncDAO", "Category : " + category.toString());
        ContentValues values = new ContentValues();
        values.put("sync_catalog_id", category.getCatalogId());
        values.put("sync_catalog_name", category.getName());
        values.put("is_offline", category.getIs_offline());
        values.put("offline_json", category.getOffline_json());
        values.put("created_at", AdsDatabaseUtils.getCurrentTimestamp());
        values.put("updated_time", category.getUpdatedAt());
        return values;
    }

    /**
     * Gives one sync_catalog_id per row, least recent updated_time first. Ids repeat when rows
     * share one, and the list is empty when nothing can be read.
     */
    public ArrayList<Integer> getAllCatalogIds() {
        ArrayList<Integer> catalogIds = new ArrayList<>();
        Uri DAO_CONTENT_URI = BusinessCardContentProvider.d;
        if (resolver != null && DAO_CONTENT_URI != null) {
            Cursor cursor = resolver.query(DAO_CONTENT_URI, null, null, null, "updated_time" + " ASC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                      int catalogId=cursor.getInt(cursor.getColumnIndex("sync_catalog_id"));
                        catalogIds.add(catalogId);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } else {
                Log.e("SyncDAO", "sample cursor is null");
            }
        }
        Log.i("SyncDAO", " Total Catalog Id :" + String.valueOf(catalogIds.size()));
        return catalogIds;
    }

    /**
     * Sets last_sync_time on all matching rows; when none match, nothing is created and only the
     * zero count is logged.
     */
    public void updateSyncStatus(Integer catalog_id, String last_sync_time) {
        Uri DAO_CONTENT_URI = BusinessCardContentProvider.d;
        if (resolver != null && DAO_CONTENT_URI != null) {
            ContentValues values = new ContentValues();
            values.put("last_sync_time", last_sync_time);
            int rowCat = resolver.update(DAO_CONTENT_URI, values, "sync_catalog_id =?", new String[]{String.valueOf(catalog_id)});
            Log.e("SyncDAO", "updated syncStatus@ " + rowCat);
        }
    }

    /**
     * Returns the trimmed last_sync_time of the top row, or "0" when the resolver or URI is
     * missing, no row matches, or the value is null or blank.
     */
    public String getLastSyncTime(Integer catalog_id) {
        Uri DAO_CONTENT_URI = BusinessCardContentProvider.d;
        if (resolver != null && DAO_CONTENT_URI != null) {
            String[] selections = new String[]{"last_sync_time"};
            String CATALOG_SELECTION = "sync_catalog_id =?";
            // LIMIT 1 is appended to the sort order argument, so at most the highest-sorting value
            // comes back.
            Cursor cursor = resolver.query(DAO_CONTENT_URI, selections, CATALOG_SELECTION, new String[]{String.valueOf(catalog_id)}, "last_sync_time" + " DESC LIMIT 1");
            if (cursor == null || cursor.getCount() <= 0) {
                if (cursor != null) {
                    cursor.close();
                }
            } else {
                cursor.moveToFirst();
                String lastSyncColumn = cursor.getString(cursor.getColumnIndex("last_sync_time"));
                cursor.close();
                if (lastSyncColumn == null || lastSyncColumn.trim().length() == 0) {
                    return "0";
                }
                return lastSyncColumn.trim();
            }
        }
        return "0";
    }

    public void deleteCatalog(int id) {
        Uri DAO_CONTENT_URI = BusinessCardContentProvider.d;
        if (resolver != null && DAO_CONTENT_URI != null) {
            // The int id is concatenated straight into the where clause, so no selection arguments
            // are needed; every row with that catalog id is removed.
            int rowDelete = resolver.delete(DAO_CONTENT_URI, "sync_catalog_id" + " = " + id, null);
            Log.e("SyncDAO", "deleted Catalog Row @ " + rowDelete);
        }
    }
}
