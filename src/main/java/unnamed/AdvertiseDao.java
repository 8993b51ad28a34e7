/*
 * Reads and updates cached ad records through the content resolver, against the table whose schema
 * createTableSql returns. The two query methods split rows by two integer cache flags: one returns
 * rows with both the banner flag and the logo flag at 1, the other returns rows with either flag
 * at 0. Each matching row is copied into a new AppInfo2. Flag updates are not written on the
 * calling thread: they are queued with AsyncTask.execute as a BannerUpdateTask or LogoUpdateTask.
 * The static helpers expose the resolver and the ContentValues builders to other classes.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.core.database.providers.BusinessCardContentProvider;

import java.util.ArrayList;

public class AdvertiseDao {

    public Context context;
    public ContentResolver resolver;

    public AdvertiseDao(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    /**
     * Static accessor, so code outside this class can reach the resolver captured from the context
     * at construction.
     */
    public static ContentResolver getResolver(AdvertiseDao dao) {
        return dao.resolver;
    }

    public static ContentValues accessLogoValues(AdvertiseDao dao, AppInfo2 advertiseEntry) {
        return dao.buildLogoValues(advertiseEntry);
    }

    public static ContentValues accessBannerValues(AdvertiseDao dao, AppInfo2 advertiseEntry) {
        return dao.buildBannerValues(advertiseEntry);
    }

    /**
     * The queries below treat is_banner_cache and is_logo_cache as flags, where 1 means cached and
     * 0 means not cached. adv_id is the primary key that both queries sort on.
     */
    public static String createTableSql() {
        Log.i("AdvertiseDAO", "Create Advertise Dao");
        return "CREATE TABLE tbl_advertise_master(adv_id INTEGER PRIMARY KEY,adv_name TEXT,adv_description TEXT,play_url TEXT,banner_image TEXT,logo_image TEXT,is_banner_cache INTEGER,is_logo_cache INTEGER,created_time DATETIME,updated_time DATETIME)";
    }

    /**
     * Returns rows whose banner and logo flags are both 1, sorted by adv_id ascending. The list is
     * empty when the resolver or URI is null, when the query gives a null cursor, or when no row
     * matches.
     */
    public ArrayList<AppInfo2> getCachedAdvertises() {
        ArrayList<AppInfo2> list = new ArrayList<>();

        AppInfo2 entry;
        Uri ur = BusinessCardContentProvider.ADVERTISE_CONTENT_URI;
        ContentResolver resolver = this.resolver;
        if (resolver != null && ur != null) {
            // Selection arguments are bound as the strings "1" and "1", matched against the two
            // placeholders in order.
            Cursor cursor = resolver.query(ur, null, "is_banner_cache = ? AND is_logo_cache = ?", new String[]{String.valueOf(1), String.valueOf(1)}, "adv_id ASC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        entry = new AppInfo2();
                        entry.setLinkId(cursor.getInt(cursor.getColumnIndex("adv_id")));
                        entry.setName(cursor.getString(cursor.getColumnIndex("adv_name")));
                        entry.setAppDescription(cursor.getString(cursor.getColumnIndex("adv_description")));
                        entry.setUrl(cursor.getString(cursor.getColumnIndex("play_url")));
                        entry.setCompressedImg(cursor.getString(cursor.getColumnIndex("banner_image")));
                        entry.setAppLogoThumbnailImg(cursor.getString(cursor.getColumnIndex("logo_image")));
                        entry.setIsBannerCache(cursor.getInt(cursor.getColumnIndex("is_banner_cache")));
                        entry.setIsLogoCache(cursor.getInt(cursor.getColumnIndex("is_logo_cache")));
                        list.add(entry);
                    } while (cursor.moveToNext());
                }
                // The cursor is closed only after every row has been copied, because the entries
                // keep no link to it.
                cursor.close();
            } else {
                Log.e("AdvertiseDAO", "advertise cursor is null");
            }
        }

        Log.i("AdvertiseDAO", " Total nonCache Advertise :" + String.valueOf(list.size()));
        return list;
    }

    /**
     * Returns rows where either flag is 0, sorted by adv_id. A row with banner 1 and logo 0 still
     * matches through the OR, so an ad with only its logo missing is listed here. The empty-list
     * cases are the same as for the cached query.
     */
    public ArrayList<AppInfo2> getNonCachedAdvertises() {
        ArrayList<AppInfo2> list = new ArrayList<>();
        AppInfo2 entry;
        Uri ur = BusinessCardContentProvider.ADVERTISE_CONTENT_URI;
        ContentResolver resolver = this.resolver;
        if (resolver != null && ur != null) {
            Cursor cursor = resolver.query(ur, null, "is_banner_cache = ? OR is_logo_cache = ?", new String[]{String.valueOf(0), String.valueOf(0)}, "adv_id ASC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        entry = new AppInfo2();
                        entry.setLinkId(cursor.getInt(cursor.getColumnIndex("adv_id")));
                        entry.setName(cursor.getString(cursor.getColumnIndex("adv_name")));
                        entry.setAppDescription(cursor.getString(cursor.getColumnIndex("adv_description")));
                        entry.setUrl(cursor.getString(cursor.getColumnIndex("play_url")));
                        entry.setCompressedImg(cursor.getString(cursor.getColumnIndex("banner_image")));
                        entry.setAppLogoThumbnailImg(cursor.getString(cursor.getColumnIndex("logo_image")));
                        entry.setIsBannerCache(cursor.getInt(cursor.getColumnIndex("is_banner_cache")));
                        entry.setIsLogoCache(cursor.getInt(cursor.getColumnIndex("is_logo_cache")));
                        list.add(entry);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } else {
                Log.e("AdvertiseDAO", "advertise cursor is null");
            }
        }

        Log.i("AdvertiseDAO", " Total nonCache Advertise :" + String.valueOf(list.size()));
        return list;
    }

    /**
     * Returns at once. The write runs later on AsyncTask's shared serial executor, so a read made
     * right after this call may still see the old flag.
     */
    public void updateCacheBanner(AppInfo2 advertiseEntry) {
        AsyncTask.execute(new BannerUpdateTask(this, advertiseEntry));
    }

    /**
     * Holds only is_banner_cache, so an update built from these values changes that one column and
     * leaves the rest of the row as it was.
     */
    public final ContentValues buildBannerValues(AppInfo2 bgEntry) {
        ContentValues values = new ContentValues();
        values.put("is_banner_cache", bgEntry.getIsBannerCache());
        return values;
    }

    /**
     * Queued in the same way as the banner update; this method returns before the logo flag is
     * written.
     */
    public void updateCacheLogo(AppInfo2 advertiseEntry) {
        AsyncTask.execute(new LogoUpdateTask(this, advertiseEntry));
    }

    /**
     * Holds only is_logo_cache, taken from the entry's current logo flag.
     */
    public final ContentValues buildLogoValues(AppInfo2 bgEntry) {
        ContentValues values = new ContentValues();
        values.put("is_logo_cache", bgEntry.getIsLogoCache());
        return values;
    }
}
