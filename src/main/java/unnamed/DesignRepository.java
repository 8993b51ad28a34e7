package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * My Designs: each design is a row of BusinessCardContentProvider.MY_DESIGN_URI holding the Card as
 * its JSON (json_data) and the path of its saved sample image (sample_image). The row id is the
 * Card's reEdit_Id. A copy is another insert of the same JSON, under a new id.
 */
public class DesignRepository {

    public Context context;
    public ContentResolver resolver;
    public Gson gson = new Gson();

    public DesignRepository(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
    }

    public final ContentValues buildValues(String json) {
        Card card = gson.fromJson(json, Card.class);
        ContentValues values = new ContentValues();
        values.put("json_data", json);
        values.put("sample_image", card != null ? card.getSampleImg() : null);
        values.put("updated_time", ContentStore.currentTimestamp());
        return values;
    }

    /**
     * Saves a new design; returns its id, or "-1" when it could not be saved.
     */
    public String insertDesign(String json) {
        Uri uri = BusinessCardContentProvider.MY_DESIGN_URI;
        if (resolver != null && uri != null) {
            ContentValues values = buildValues(json);
            values.put("created_time", ContentStore.currentTimestamp());
            Uri row = resolver.insert(uri, values);
            if (row != null) {
                Log.i("DesignRepository", "insert design @ " + row);
                return String.valueOf(ContentUris.parseId(row));
            }
        }
        return "-1";
    }

    /**
     * Replaces the design of this id; returns the number of rows changed.
     */
    public int updateDesign(String json, int id) {
        Uri uri = BusinessCardContentProvider.MY_DESIGN_URI;
        if (resolver != null && uri != null) {
            int rows = resolver.update(uri, buildValues(json), "id = ?", new String[]{String.valueOf(id)});
            Log.i("DesignRepository", "update design " + id + " rows " + rows);
            return rows;
        }
        return 0;
    }

    /**
     * All designs, the last changed first.
     */
    public ArrayList<Card> getAllDesigns() {
        ArrayList<Card> designs = new ArrayList<>();
        Uri uri = BusinessCardContentProvider.MY_DESIGN_URI;
        if (resolver != null && uri != null) {
            Cursor cursor = resolver.query(uri, null, null, null, "updated_time DESC, id DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Card card = readCard(cursor);
                    if (card != null) {
                        designs.add(card);
                    }
                }
                cursor.close();
            }
        }
        return designs;
    }

    /**
     * The design of this id, or null.
     */
    public Card getCard(int id) {
        Card card = null;
        Uri uri = BusinessCardContentProvider.MY_DESIGN_URI;
        if (resolver != null && uri != null) {
            Cursor cursor = resolver.query(uri, null, "id = ?", new String[]{String.valueOf(id)}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    card = readCard(cursor);
                }
                cursor.close();
            }
        }
        return card;
    }

    /**
     * Deletes the design of this id; returns the number of rows deleted.
     */
    public int deleteDesign(Integer id) {
        Uri uri = BusinessCardContentProvider.MY_DESIGN_URI;
        if (resolver != null && uri != null && id != null) {
            int rows = resolver.delete(uri, "id = ?", new String[]{String.valueOf(id)});
            Log.i("DesignRepository", "delete design " + id + " rows " + rows);
            return rows;
        }
        return 0;
    }

    public final Card readCard(Cursor cursor) {
        Card card = gson.fromJson(cursor.getString(cursor.getColumnIndex("json_data")), Card.class);
        if (card != null) {
            card.setReEdit_Id(cursor.getInt(cursor.getColumnIndex("id")));
            String sampleImage = cursor.getString(cursor.getColumnIndex("sample_image"));
            if (sampleImage != null) {
                card.setSampleImg(sampleImage);
            }
        }
        return card;
    }
}
