/*
 * Holds shared storage-name constants. onCreate, which runs before any screen, sets up the app's
 * helpers in a fixed order: display utilities, the session, both ad managers and app data. Ad
 * syncing starts last, after everything else has its context.
 */
package com.ui;

import android.app.Application;

import unnamed.AdsManager;
import unnamed.AdsManager2;
import unnamed.AppDataManager;
import unnamed.DisplayUtils;
import unnamed.SessionManager;

/**
 * The app's Application: the storage folder names its screens read, and the set-up of the
 * app's managers, which nothing else starts.
 */
public class BusinessCardApplication extends Application {

    public static final String IMAGE_CACHE_FOLDER = "image_cache";
    public static final String SAVE_DIRECTORY = "Cover Maker";
    public static final String saveFolder = SAVE_DIRECTORY;
    public static final String EDITED_IMAGE_FOLDER = "edited_image";
    public static final String assetDirectory = "asset_images";
    public static final String FILE_NAME_PREFIX = "CoverMaker_";
    /**
     * These aliases all equal FILE_NAME_PREFIX, so changing it changes every one of them.
     */
    public static final String IMAGE_PREFIX = FILE_NAME_PREFIX;
    public static final String imagePrefix = FILE_NAME_PREFIX;
    public static final String imagePathPrefix = FILE_NAME_PREFIX;
    public static final String imageDirectory = FILE_NAME_PREFIX;
    public static final String imageSavePath = FILE_NAME_PREFIX;
    public static final String savedImagePath = FILE_NAME_PREFIX;
    public static final String TEMP_IMAGE_PATH = "temp_";

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayUtils.init(this);
        SessionManager.getInstance().init(this);
        AdsManager2.getInstance().init(this);
        AdsManager.getInstance().initialize(this);
        AppDataManager.getInstance().init(this);
        // Syncing starts only after every manager above has been given the context.
        AdsManager2.getInstance().startSyncing();
    }
}
