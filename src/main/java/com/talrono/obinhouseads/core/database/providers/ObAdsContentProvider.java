package com.talrono.obinhouseads.core.database.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import unnamed.AdsContentUris;
import unnamed.AdsDatabaseHelper;
import unnamed.ContentUri;
import unnamed.ContentUriRouter;

/**
 * The in-house ad cache: the ad rows (tbl_ob_ads_master in AdsDatabaseHelper's database) under the
 * authority app_content_provider + "." + ob_ads_content_provider. contentUri is the table's URI,
 * set when the provider is created; AdsRepository reads and writes through it.
 */
public class ObAdsContentProvider extends ContentProvider {

    public static Uri contentUri;
    public ContentUriRouter router;

    /**
     * Sets contentUri from the app's context, for hosts that create the provider only on its first
     * use (AdsManager2.init calls it at start).
     */
    public static void init(Context context) {
        if (contentUri == null) {
            contentUri = AdsContentUris.buildContentUri(context, ContentUri.ADVERTISE.uriBasePath);
        }
    }

    @Override
    public boolean onCreate() {
        AdsDatabaseHelper.init(getContext());
        router = new ContentUriRouter(getContext());
        init(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return AdsContentUris.dirMimeType(router.findByUri(uri).tableName);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ContentUri table = router.findByUri(uri);
        SQLiteDatabase db = AdsDatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.query(table.tableName, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentUri table = router.findByUri(uri);
        SQLiteDatabase db = AdsDatabaseHelper.getInstance().getWritableDatabase();
        long id = db.insert(table.tableName, null, values);
        if (id < 0) {
            return null;
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentUri table = router.findByUri(uri);
        SQLiteDatabase db = AdsDatabaseHelper.getInstance().getWritableDatabase();
        return db.update(table.tableName, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentUri table = router.findByUri(uri);
        SQLiteDatabase db = AdsDatabaseHelper.getInstance().getWritableDatabase();
        return db.delete(table.tableName, selection, selectionArgs);
    }
}
