/*
 * Reads and writes ad rows through ObAdsContentProvider's content URI with the context's
 * ContentResolver, mapping cursor columns to AdvertiseItem and AdvertiseItem back to
 * ContentValues. Two reads split the rows by the banner and logo cache flags, and a third lists
 * all ids by update time. Writes insert, update or delete by adv_id. The column names in
 * createTableSql are the ones every query and mapping relies on. The async methods hand runnables
 * that hold this repository to AsyncTask, and the static accessors give those runnables the
 * resolver and the single-flag ContentValues.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.talrono.obinhouseads.core.database.providers.ObAdsContentProvider;

import java.util.ArrayList;

public class AdsRepository {

    public Context context;

    public ContentResolver resolver;

    /**
     * With a null context both fields stay null, and every method then skips the provider,
     * returning an empty list or doing nothing.
     */
    public AdsRepository(Context context) {
        if (context != null) {
            this.context = context;
            resolver = context.getContentResolver();
        }
    }

    public static ContentResolver getResolver(AdsRepository repository) {
        return repository.resolver;
    }

    public static ContentValues getLogoCacheValues(AdsRepository repository, AdvertiseItem advertiseItem) {
        return repository.toLogoCacheUpdateValues(advertiseItem);
    }

    public static ContentValues getBannerCacheValues(AdsRepository repository, AdvertiseItem advertiseItem) {
        return repository.toBannerCacheUpdateValues(advertiseItem);
    }

    /**
     * Returns rows whose banner and logo cache flags are both 1, newest display_order_time first.
     * An empty table gives an empty list, because moveToFirst returns false.
     */
    public ArrayList<AdvertiseItem> getBannerCacheAds() {
        ArrayList<AdvertiseItem> advObjArrayList = new ArrayList<>();
        Cursor advertiseCursor;

        Uri uri = ObAdsContentProvider.contentUri;
        if (resolver != null && uri != null) {
            advertiseCursor = resolver.query(uri,
                    null,
                    "adv_is_banner_cache = ? AND adv_is_logo_cache = ?",
                    new String[]{String.valueOf(1), String.valueOf(1)}, "display_order_time DESC");

            if (advertiseCursor != null) {

                if (advertiseCursor.moveToFirst()) {
                    do {
                        AdvertiseItem advertiseItem = new AdvertiseItem();
                        // Columns are looked up by name on every row. A missing column gives index
                        // -1, and the getter then throws.
                        advertiseItem.setAdsId(advertiseCursor.getInt(advertiseCursor.getColumnIndex("adv_id")));
                        advertiseItem.setName(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_name")));
                        advertiseItem.setAppDescription(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_description")));
                        // The rating column is TEXT in the schema and is parsed here. A null value
                        // throws NullPointerException and non-numeric text throws
                        // NumberFormatException.
                        advertiseItem.setRating(Float.valueOf(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_rating"))));
                        advertiseItem.setCtaText(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_call_to_action_text")));
                        advertiseItem.setCtaBgColor(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_call_to_action_background")));
                        advertiseItem.setCtaTextColor(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_call_to_action_text_color")));
                        advertiseItem.setCtaIsVisible(advertiseCursor.getInt(advertiseCursor.getColumnIndex("adv_call_to_action_is_visible")));
                        advertiseItem.setUrl(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_play_url")));
                        advertiseItem.setFgCompressedImg(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_banner_image")));
                        advertiseItem.setFgGifImg(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_banner_gif_image")));
                        advertiseItem.setAppLogoThumbnailImg(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_logo_image")));
                        advertiseItem.setContentType(advertiseCursor.getInt(advertiseCursor.getColumnIndex("adv_is_content_type")));
                        advertiseItem.setIsBannerCache(advertiseCursor.getInt(advertiseCursor.getColumnIndex("adv_is_banner_cache")));
                        advertiseItem.setIsLogoCache(advertiseCursor.getInt(advertiseCursor.getColumnIndex("adv_is_logo_cache")));
                        // adding to  list
                        advObjArrayList.add(advertiseItem);

                    } while (advertiseCursor.moveToNext());
                }

                advertiseCursor.close();

            } else {
                Log.e("ObAdsAdvertiseDAO", "advertise cursor is null");
            }
        }
        Log.i("ObAdsAdvertiseDAO", " Total Cache ObAdsAdvertise :" + String.valueOf(advObjArrayList.size()));
        return advObjArrayList;
    }

    /**
     * The complement of getBannerCacheAds: a row is returned when either flag is 0. A row with
     * banner 1 and logo 0 appears only here. A row whose flag is NULL matches neither query,
     * because the comparison is not true.
     */
    public ArrayList<AdvertiseItem> getNonCacheAds() {
        ArrayList<AdvertiseItem> advObjArrayList = new ArrayList<>();
        Cursor advertiseCursor;

        Uri uri = ObAdsContentProvider.contentUri;
        if (resolver != null && uri != null) {
            advertiseCursor = resolver.query(uri,
                    null,
                    "adv_is_banner_cache = ? OR adv_is_logo_cache = ?",
                    new String[]{String.valueOf(0), String.valueOf(0)}, "display_order_time DESC");

            if (advertiseCursor != null) {

                if (advertiseCursor.moveToFirst()) {
                    do {
                        AdvertiseItem advertiseItem = new AdvertiseItem();
                        advertiseItem.setAdsId(advertiseCursor.getInt(advertiseCursor.getColumnIndex("adv_id")));
                        advertiseItem.setName(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_name")));
                        advertiseItem.setAppDescription(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_description")));
                        advertiseItem.setRating(Float.valueOf(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_rating"))));
                        advertiseItem.setCtaText(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_call_to_action_text")));
                        advertiseItem.setCtaBgColor(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_call_to_action_background")));
                        advertiseItem.setCtaTextColor(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_call_to_action_text_color")));
                        advertiseItem.setCtaIsVisible(advertiseCursor.getInt(advertiseCursor.getColumnIndex("adv_call_to_action_is_visible")));
                        advertiseItem.setUrl(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_play_url")));
                        advertiseItem.setFgCompressedImg(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_banner_image")));
                        advertiseItem.setFgGifImg(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_banner_gif_image")));
                        advertiseItem.setAppLogoThumbnailImg(advertiseCursor.getString(advertiseCursor.getColumnIndex("adv_logo_image")));
                        advertiseItem.setContentType(advertiseCursor.getInt(advertiseCursor.getColumnIndex("adv_is_content_type")));
                        advertiseItem.setIsBannerCache(advertiseCursor.getInt(advertiseCursor.getColumnIndex("adv_is_banner_cache")));
                        advertiseItem.setIsLogoCache(advertiseCursor.getInt(advertiseCursor.getColumnIndex("adv_is_logo_cache")));

                        advObjArrayList.add(advertiseItem);

                    } while (advertiseCursor.moveToNext());
                }

                advertiseCursor.close();

            } else {
                Log.e("ObAdsAdvertiseDAO", "advertise cursor is null");
            }
        }
        Log.i("ObAdsAdvertiseDAO", " Total nonCache ObAdsAdvertise :" + String.valueOf(advObjArrayList.size()));
        return advObjArrayList;
    }

    /**
     * Matches the row by adv_id. toUpdateValues resets both cache flags to "0", so an updated ad
     * moves to getNonCacheAds until its flags are set again. Observers of the base URI are then
     * notified.
     */
    public void updateAdvertise(AdvertiseItem advertiseItem) {


        Uri uri = ObAdsContentProvider.contentUri;
        if (resolver != null && uri != null) {
            // updating row
            int update = resolver.update(uri, toUpdateValues(advertiseItem),
                    "adv_id =?",
                    new String[]{String.valueOf(advertiseItem.getAdsId())});

            Log.e("ObAdsAdvertiseDAO", "Update ObAdsAdvertise @ row - " + update);
            resolver.notifyChange(ObAdsContentProvider.contentUri, null);
        }
    }

    /**
     * Runs BannerCacheUpdater, built with this repository and the item, on AsyncTask's serial
     * background executor. The method returns before that work runs.
     */
    public void updateBannerCacheAsync(AdvertiseItem advertiseItem) {
        AsyncTask.execute(new BannerCacheUpdater(this, advertiseItem));
    }

    /**
     * Runs LogoCacheUpdateRunnable, built with this repository and the item, on the same serial
     * executor; it returns immediately.
     */
    public void updateLogoCacheAsync(AdvertiseItem advertiseItem) {
        AsyncTask.execute(new LogoCacheUpdateRunnable(this, advertiseItem));
    }

    /**
     * Leaves out adv_id and created_time, so an update never changes the key or the creation time.
     * display_order_time comes from the item's update time, and updated_time is the current time.
     */
    public final ContentValues toUpdateValues(AdvertiseItem advertiseItem) {

        ContentValues values = new ContentValues();

        values.put("adv_name", advertiseItem.getName());
        values.put("adv_description", advertiseItem.getAppDescription());
        values.put("adv_rating", advertiseItem.getRating());
        values.put("adv_call_to_action_text", advertiseItem.getCtaText());
        values.put("adv_call_to_action_background", advertiseItem.getCtaBgColor());
        values.put("adv_call_to_action_text_color", advertiseItem.getCtaTextColor());
        values.put("adv_call_to_action_is_visible", advertiseItem.getCtaIsVisible());
        values.put("adv_play_url", advertiseItem.getUrl());
        values.put("adv_banner_image", advertiseItem.getFgCompressedImg());
        values.put("adv_banner_gif_image", advertiseItem.getFeatureGraphicGif());
        values.put("adv_logo_image", advertiseItem.getAppLogoThumbnailImg());
        values.put("adv_is_content_type", advertiseItem.getContentType());
        values.put("adv_is_banner_cache", "0");
        values.put("adv_is_logo_cache", "0");
        values.put("display_order_time", advertiseItem.getUpdateTime());
        values.put("updated_time", AdsDatabaseUtils.getCurrentTimestamp());

        return values;
    }

    /**
     * Includes adv_id, so the row keeps the item's id as its primary key. New rows always start
     * with both cache flags at "0". created_time and updated_time come from two separate clock
     * reads.
     */
    public final ContentValues toInsertValues(AdvertiseItem advertiseItem) {

        ContentValues values = new ContentValues();
        values.put("adv_id", advertiseItem.getAdsId());
        values.put("adv_name", advertiseItem.getName());
        values.put("adv_description", advertiseItem.getAppDescription());
        values.put("adv_rating", advertiseItem.getRating());
        values.put("adv_call_to_action_text", advertiseItem.getCtaText());
        values.put("adv_call_to_action_background", advertiseItem.getCtaBgColor());
        values.put("adv_call_to_action_text_color", advertiseItem.getCtaTextColor());
        values.put("adv_call_to_action_is_visible", advertiseItem.getCtaIsVisible());
        values.put("adv_play_url", advertiseItem.getUrl());
        values.put("adv_banner_image", advertiseItem.getFgCompressedImg());
        values.put("adv_banner_gif_image", advertiseItem.getFeatureGraphicGif());
        values.put("adv_logo_image", advertiseItem.getAppLogoThumbnailImg());
        values.put("adv_is_content_type", advertiseItem.getContentType());
        values.put("adv_is_banner_cache", "0");
        values.put("adv_is_logo_cache", "0");
        values.put("display_order_time", advertiseItem.getUpdateTime());
        values.put("updated_time", AdsDatabaseUtils.getCurrentTimestamp());
        values.put("created_time", AdsDatabaseUtils.getCurrentTimestamp());

        return values;
    }

    /* Create Table For Advertise Object  */
    public static String createTableSql() {
        // Logs on every call and returns the schema. adv_rating is TEXT, which is why the read
        // paths parse it with Float.valueOf.
        Log.i("ObAdsAdvertiseDAO", "Create ObAdsAdvertise Dao");
        return "CREATE TABLE tbl_ob_ads_master(adv_id INTEGER PRIMARY KEY,adv_name TEXT,adv_description TEXT,adv_rating TEXT,adv_call_to_action_text TEXT,adv_call_to_action_background TEXT,adv_call_to_action_text_color TEXT,adv_call_to_action_is_visible INTEGER,adv_play_url TEXT,adv_banner_image TEXT,adv_banner_gif_image TEXT,adv_logo_image TEXT,adv_is_banner_cache INTEGER,adv_is_logo_cache INTEGER,adv_is_content_type INTEGER,display_order_time DATETIME,created_time DATETIME,updated_time DATETIME)";
    }

    /**
     * Any Throwable from building the values, the insert or the notification is printed and
     * swallowed, so callers get no signal of failure. Observers are notified on the URI the
     * provider returned for the new row.
     */
    public void insertAdvertise(AdvertiseItem advertiseItem) {
        try {
            Log.e("ObAdsAdvertiseDAO", "insert obAdsAdvertise @ -  addAdvertise");
            // insert row
            Uri uri = ObAdsContentProvider.contentUri;
            if (resolver != null && uri != null) {
                Uri insertUri = resolver.insert(uri, toInsertValues(advertiseItem));
                Log.e("ObAdsAdvertiseDAO", "insert obAdsAdvertise @ - " + insertUri);

                resolver.notifyChange(insertUri, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void deleteAdvertise(int advertiseId) {
        // delete row
        Uri uri = ObAdsContentProvider.contentUri;
        if (resolver != null && uri != null) {
            // The int id is concatenated into the IN clause, so it can hold only a number. Unlike
            // insert and update, this sends no change notification.
            int delete = resolver.delete(uri,
                    "adv_id IN (" + advertiseId + ")",
                    null);
            Log.e("ObAdsAdvertiseDAO", "deleted ObAdsAdvertise @ " + delete);
        }
    }

    /**
     * Returns every adv_id, oldest updated_time first, or an empty list when the resolver is
     * missing or the table is empty.
     */
    public ArrayList<Integer> getAdvertiseIds() {
        // Select All Query
        ArrayList<Integer> advertiseArrayList = new ArrayList<>();
        Cursor advertiseCursor;

        Uri uri = ObAdsContentProvider.contentUri;
        if (resolver != null && uri != null) {
            advertiseCursor = resolver.query(uri,
                    null,
                    null, null,
                    "updated_time ASC" // least recently updated item to top
            );

            if (advertiseCursor != null) {
                if (advertiseCursor.moveToFirst()) {
                    do {
                        advertiseArrayList.add(advertiseCursor.getInt(advertiseCursor.getColumnIndex("adv_id")));
                    } while (advertiseCursor.moveToNext());
                }
                advertiseCursor.close();
            } else {
                Log.e("ObAdsAdvertiseDAO", "advertise cursor is null");
            }
        }

        Log.i("ObAdsAdvertiseDAO", " Total Adv Id :" + String.valueOf(advertiseArrayList.size()));
        return advertiseArrayList;
    }

    /**
     * Holds only the banner flag, so an update using it leaves every other column unchanged.
     */
    public final ContentValues toBannerCacheUpdateValues(AdvertiseItem advertiseItem) {
        ContentValues values = new ContentValues();
        values.put("adv_is_banner_cache", advertiseItem.getIsBannerCache());
        return values;
    }

    /**
     * Holds only the logo flag, so an update using it leaves every other column unchanged.
     */
    public final ContentValues toLogoCacheUpdateValues(AdvertiseItem advertiseItem) {
        ContentValues values = new ContentValues();
        values.put("adv_is_logo_cache", advertiseItem.getIsLogoCache());
        return values;
    }

}
