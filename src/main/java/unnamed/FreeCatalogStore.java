/*
 * Wraps the context's ContentResolver around CATALOG_URI. getFreeCatalogIds reads every row's
 * catalog_id, addCatalog inserts a row stamped with created and updated times, and updateCatalog
 * refreshes only the updated time of the rows matching an id.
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

/**
 * The sticker and background catalogs the user unlocked (by a rewarded video or a purchase): rows
 * of BusinessCardContentProvider.CATALOG_URI, one per catalog_id.
 */
public class FreeCatalogStore {

    public Context context;
    public ContentResolver resolver;

    public FreeCatalogStore(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
    }

    /**
     * Returns an empty list when the resolver, the URI or the cursor is null; ids come back in the
     * order and number the provider returns them, duplicates included.
     */
    public ArrayList<Integer> getFreeCatalogIds() {
        ArrayList<Integer> catalogIds = new ArrayList<>();
        Uri uri = BusinessCardContentProvider.CATALOG_URI;
        if (resolver != null && uri != null) {
            Cursor cursor = resolver.query(uri, new String[]{"catalog_id"}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The projection has one column, so index 0 is catalog_id.
                    catalogIds.add(cursor.getInt(0));
                }
                cursor.close();
            }
        }
        Log.i("FreeCatalogStore", "Total free catalogs : " + catalogIds.size());
        return catalogIds;
    }

    /**
     * Does not look for an existing row before inserting; updateCatalog is the call that touches a
     * row already stored.
     */
    public void addCatalog(int catalogId) {
        Uri uri = BusinessCardContentProvider.CATALOG_URI;
        if (resolver != null && uri != null) {
            ContentValues values = new ContentValues();
            values.put("catalog_id", catalogId);
            values.put("created_time", ContentStore.currentTimestamp());
            values.put("updated_time", ContentStore.currentTimestamp());
            resolver.insert(uri, values);
        }
    }

    public void updateCatalog(int catalogId) {
        Uri uri = BusinessCardContentProvider.CATALOG_URI;
        if (resolver != null && uri != null) {
            ContentValues values = new ContentValues();
            values.put("updated_time", ContentStore.currentTimestamp());
            // The id travels as text in the selection argument, for example 42 becomes "42". When
            // no row matches, nothing changes and no row is inserted.
            resolver.update(uri, values, "catalog_id = ?", new String[]{String.valueOf(catalogId)});
        }
    }
}
