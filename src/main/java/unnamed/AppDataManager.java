/*
 * A process-wide singleton that holds font-picker settings, downloads a list of fonts into a cache
 * folder, and merges the fonts found there into the font-family JSON that ObFontSessionManager
 * stores. Call init first. It sets the context, Gson, FileManager and the static paths, and it
 * seeds the stored JSON from a bundled asset when that JSON is empty. downloadFontList resets the
 * counters and calls downloadFont for each entry. Every font, whether downloaded or already on
 * disk, reports back through onFontDownloaded; once all have reported, addOfflineFontsToFamily
 * rewrites the stored JSON and the ResultCallback is signalled. The setters return this so calls
 * can be chained.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bg.covermaker.R;
import com.google.gson.Gson;
import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

import java.util.ArrayList;

public class AppDataManager {
    /**
     * getInstance creates this lazily, and it keeps the Context passed to init reachable through a
     * static reference for as long as the class is loaded.
     */
    @SuppressLint("StaticFieldLeak")
    public static AppDataManager instance = null;
    public Context context;
    public Gson gson;
    /**
     * Despite its name, this holds the family name: setFontFamilyName writes it and
     * getFontFamilyName reads it.
     */
    public String adJson = "";
    public ResultCallback downloadListener;
    /**
     * Read only by getFontFamilyNameValue; setFontFamilyName writes adJson, not this field.
     */
    public String fontFamilyName = "";
    /*font sets*/
    public String fontFamilyUrl = "", fontFamilyFile = "", fontFamilyId = "";
    public AssetManager assetManager;
    public int catalogId = 0;
    public Boolean isOffline = false;
    public int downloadedCount = 0, totalCount = 0, fontStyle = 0;
    public boolean isFree = true;
    public ArrayList<String> fontFiles = new ArrayList<>();
    public String advertiseJson = "";
    public boolean showAds = false;
    public AdCallback listener;
    public FileManager fileManager;
    /**
     * Both are static and are set in init. With a filesPath() of "/x", fontsPath is "/x/fonts" and
     * fontCacheDir is "/x/fonts/17122018". setBaseFontPath later changes fontsPath only, so
     * fontCacheDir keeps the path computed in init.
     */
    public static String fontsPath = "", fontCacheDir = "";
    /**
     * The folder the font picker downloads font families into (one sub-folder per catalog id),
     * and the folder of the templates' fonts that a downloaded family may take its files from.
     */
    public static String fontFolderPath = "", fontDirPath = "", sourceFolderPath = "", legacyFontDirPath = "";

    public AppDataManager() {

    }

    /**
     * These static helpers read or act on a given instance's members, so code holding only a
     * reference can reach the file manager, the error text and the download counter.
     */
    public static FileManager getFileManager( AppDataManager manager ) {
        return manager.fileManager;
    }

    public static String getLastError( AppDataManager manager ) {
        return manager.lastError;
    }

    /**
     * Each font passed to downloadFontList must produce exactly one report here or in
     * onFontDownloaded. Otherwise finishedDownloads never reaches expectedDownloads and no
     * callback fires.
     */
    public static void notifyFontDownloaded( AppDataManager manager, boolean isSuccess ) {
        manager.onFontDownloaded(isSuccess);
    }

    /**
     * Returns the error it stores, so a caller can record and pass on the text in one expression.
     */
    public static String setLastError( AppDataManager manager, String error ) {
        manager.lastError = error;
        return error;
    }

    public static AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    public AppDataManager setFontFamilyName( String name ) {
        adJson = name;
        return this;
    }

    /**
     * The parameter is a count despite its name; it only sets downloadedCount.
     */
    public AppDataManager setDownloadedCount( int adJson ) {
        this.downloadedCount = adJson;
        return this;
    }

    public String getFontFamilyName() {
        return adJson;
    }

    public String getFontFamilyNameValue() {
        return fontFamilyName;
    }

    public AppDataManager setFontFamilyUrl( String url ) {
        this.fontFamilyUrl = url;
        return this;
    }

    public AdCallback getListener() {
        return listener;
    }

    public Boolean getIsOffline() {
        return isOffline;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public String getFontFamilyId() {
        return fontFamilyId;
    }

    public String getFontFamilyFile() {
        return fontFamilyFile;
    }

    public String getFontFamilyUrl() {
        return fontFamilyUrl;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public ArrayList<String> getFontFiles() {
        return fontFiles;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getDownloadedCount() {
        return downloadedCount;
    }

    public boolean isShowAds() {
        return showAds;
    }

    public boolean isFree() {
        return isFree;
    }

    /**
     * The order matters. The session manager must be initialised before manageOfflineJson reads
     * it, and context must be set before getOfflineJson opens the asset through it.
     */
    public void init( Context context ) {
        this.context = context;
        gson = new Gson();
        ObFontSessionManager.getInstance().init(context);
        DownloadRequestFactory.initialize(context);
        fileManager = new FileManager(context);
        fontsPath = fileManager.filesPath() + "/fonts";
        fontCacheDir = fontsPath + "/17122018";
        fontFolderPath = fontDirPath = fontsPath;
        sourceFolderPath = legacyFontDirPath = fontCacheDir;

        RequestQueueHolder.init(context);
        ImageLoaderHolder.init(context);

        manageOfflineJson();
        // The returned AssetManager is ignored here; the call only fills the cached field with
        // this context's assets.
        getAssets(context);
    }

    public final void manageOfflineJson() {


        // Seeds the stored font list only when it is empty, so JSON already in the session is
        // never overwritten by the bundled asset.
        if (ObFontSessionManager.getInstance().getFontListJson().isEmpty()) {

            Log.i("ObFontConfigManager", "manageOfflineJson: Add Offline json in session.");
            String jsonOfflineFont = getOfflineJson();
            ObFontSessionManager.getInstance().saveFontListJson(jsonOfflineFont);

        }
    }

    /**
     * Drops the listener and empties both lists but leaves the download counters as they are;
     * downloadFontList resets those itself.
     */
    public void clearFontLists() {

        if (downloadListener != null) downloadListener = null;
        if (fontList != null) fontList.clear();
        if (cachedFontList != null) cachedFontList.clear();

    }

    /**
     * completedDownloads counts successful reports, finishedDownloads counts every report, and
     * expectedDownloads is the size of the list being downloaded. onFontDownloaded compares the
     * three to decide between success and failure.
     */
    public int completedDownloads = 0;
    public int expectedDownloads = 0, finishedDownloads = 0;
    public String lastError = "";
    public ArrayList<FontFile> fontList = new ArrayList<>();
    /**
     * Fonts added here are the ones buildCachedFontList later merges into the stored family list;
     * downloadFontList clears it at the start of each run.
     */
    public ArrayList<FontFile> cachedFontList = new ArrayList<>();

    /**
     * Parses the stored JSON and does nothing when parsing gives null or there are no families.
     * Otherwise it adds the cached fonts to the family with catalog id 17122018, creating that
     * family if absent, and writes the result back to the session.
     */
    public final void addOfflineFontsToFamily() {

        FontResponse fontFamilyResponse = parseFontFamilyData(ObFontSessionManager.getInstance().getFontListJson());
        if (fontFamilyResponse != null && fontFamilyResponse.getData() != null && fontFamilyResponse.getData().getFontFamily() != null && fontFamilyResponse.getData().getFontFamily().size() > 0) {

            boolean isFamilyFound = false;
            for (FontFamily fontFamily : fontFamilyResponse.getData().getFontFamily()) {
                if (fontFamily.getCatalogId().intValue() == 17122018) {

                    isFamilyFound = true;
                    ArrayList<FontFile> fontLists = buildCachedFontList();
                    for (FontFile fontFile : fontLists) {
                        boolean isDuplicate = false;
                        for (FontFile existing : fontFamily.getFontList()) {
                            if (fontFile.getFontUrl().equals(existing.getFontUrl())) {
                                isDuplicate = true;
                                break;
                            }
                        }
                        if (isDuplicate) continue;
                        // Each font is inserted at index 0, so the cached list ends up reversed at
                        // the front. Cached A, B, C on top of existing X gives C, B, A, X.
                        fontFamily.getFontList().add(0, fontFile);
                    }
                    break;

                }

            }

            if (!isFamilyFound) {

                // The new family is named "Text", marked free (1) and not offline (0). It is
                // appended after the existing families and keeps the cached fonts in their
                // original order.
                FontFamily fontFamily = new FontFamily();
                fontFamily.setCatalogId(17122018);
                fontFamily.setName("Text");
                fontFamily.setIsFree(1);
                fontFamily.setIsOffline(0);
                fontFamily.setFontList(new ArrayList<>(buildCachedFontList()));
                fontFamilyResponse.getData().getFontFamily().add(fontFamily);
            }

            saveFontFamilyData(fontFamilyResponse);
        }
    }

    /**
     * Keeps only cached fonts with a non-empty URL. It rewrites each kept entry's URL in place to
     * a file URL under fontCacheDir, so the same FontFile objects in fontList see the change. For
     * fontFile "a.ttf" the URL becomes ImageSaver.toFileUri(fontCacheDir + "/a.ttf"). A second call
     * gives the same URL, since it is rebuilt from the file name.
     */
    public final ArrayList<FontFile> buildCachedFontList() {

        ArrayList<FontFile> internalFontFiles = new ArrayList<>();
        if (cachedFontList != null && cachedFontList.size() > 0) {

            for (FontFile fontFile : cachedFontList) {
                if (fontFile.getFontUrl() != null && !fontFile.getFontUrl().equals("")) {

                    String filePath = fontFile.getFontFile();
                    String backupFontPath = fontCacheDir + "/" + filePath;
                    String fontPath = ImageSaver.toFileUri(backupFontPath);
                    fontFile.setFontUrl(fontPath);

                    internalFontFiles.add(fontFile);

                }
            }
        }

        return internalFontFiles;
    }

    /**
     * Trace with expectedDownloads 3 and reports success, success, failure. completedDownloads
     * goes 1, 2 and finishedDownloads goes 1, 2, 3. On the third report finished equals expected
     * while completed is 2, so the error branch runs. With three successes, the success branch
     * fires on the third report, and the error branch is then skipped because completed equals
     * expected.
     */
    public final void onFontDownloaded( boolean isSuccess ) {

        if (isSuccess) {
            completedDownloads++;

            if (expectedDownloads == completedDownloads) { // Font Downloading Complete
                Log.i("ObFontConfigManager", "FontFamily Downloading Completed.");
                addOfflineFontsToFamily();
                if (downloadListener != null)
                    downloadListener.onSuccess();

            }
        }


        // Font Downloading Error
        finishedDownloads++;
        // On this failure path the merge and both callbacks run only when a listener is set. With
        // no listener the cached fonts are not merged.
        if (finishedDownloads == expectedDownloads && expectedDownloads != completedDownloads) {
            if (downloadListener != null) {
                Log.i("ObFontConfigManager", "updateDownloadCounter: onError");
                addOfflineFontsToFamily();
                downloadListener.onError( lastError );
                downloadListener.onFinish();

            }
        }


    }

    public AppDataManager setIsOffline( Boolean isOffline ) {
        this.isOffline = isOffline;
        return this;
    }

    public AppDataManager setTotalCount( int count ) {
        totalCount = count;
        return this;
    }

    public AppDataManager setFontStyle( int fontValue ) {
        this.fontStyle = fontValue;
        return this;
    }

    public AppDataManager setAdvertiseJson( String adJson ) {
        this.advertiseJson = adJson;
        return this;
    }

    public AppDataManager setFontFamilyId( String id ) {
        this.fontFamilyId = id;
        return this;
    }

    public AppDataManager setFontFamilyFile( String file ) {
        this.fontFamilyFile = file;
        return this;
    }

    public String getAdvertiseJson() {
        return advertiseJson;
    }

    public AppDataManager setFontFiles( ArrayList<String> fontFiles ) {
        this.fontFiles = fontFiles;
        return this;
    }

    /**
     * Returns at most one AppInfo, parsed from advertiseJson, or an empty list when that JSON is
     * null or empty. gson must already exist, which init or parseFontFamilyData ensures.
     */
    public ArrayList<AppInfo> getAdvertise() {
        ArrayList<AppInfo> appInfos = new ArrayList<>();

        String advertiseJson = getAdvertiseJson();
        if (advertiseJson != null && !advertiseJson.isEmpty()) {
            AppInfo appInfo = gson.fromJson(advertiseJson, AppInfo.class);
            if (appInfo != null) {
                Log.i("ObFontConfigManager", "getAdvertise: ads" + appInfo.toString());
                appInfos.add(appInfo);
            }
        }


        return appInfos;
    }

    /**
     * Assigns the static fontsPath through the instance, so every user of the class sees the new
     * value. fontCacheDir is not recomputed.
     */
    public AppDataManager setBaseFontPath( String fontPath ) {
        this.fontsPath = fontPath;
        return this;
    }

    public AppDataManager setCatalogId( int catalogId ) {
        this.catalogId = catalogId;
        return this;
    }

    public String getFontListJson() {
        return ObFontSessionManager.getInstance().getFontListJson();
    }

    public final String getOfflineJson() {
        // Reads through context, so this works only after init has set it.
        return ImageSaver.readAssetFile(context, "ob_font_json.json");
    }

    /**
     * Only the first context's AssetManager is kept; later calls return it whatever context they
     * pass.
     */
    public AssetManager getAssets( Context context ) {
        if (assetManager == null) {
            assetManager = context.getAssets();
        }
        return assetManager;
    }

    public AppDataManager setIsFree( boolean isFree ) {
        this.isFree = isFree;
        return this;
    }

    public AppDataManager setListener( AdCallback listener ) {
        this.listener = listener;
        return this;
    }

    public AppDataManager setIsShowAds( boolean showAds ) {
        this.showAds = showAds;
        return this;
    }

    public final void setDownloadListener( ResultCallback downloadListener ) {
        this.downloadListener = downloadListener;
    }

    public final FontResponse parseFontFamilyData( String raw ) {
        FontResponse familyResponse;

        // Creates Gson on demand, so parsing works even before init.
        if (gson == null) gson = new Gson();

        familyResponse = gson.fromJson(raw, FontResponse.class);
        return familyResponse;
    }

    public final void saveFontFamilyData( FontResponse fontFamily ) {

        // Uses gson without a null check; in this file it is called only after
        // parseFontFamilyData, which guarantees gson exists.
        ObFontSessionManager.getInstance().saveFontListJson(gson.toJson(fontFamily));

    }

    public FontResponse getFontResponse() {
        FontResponse familyResponse;

        String raw = ObFontSessionManager.getInstance().getFontListJson();
        familyResponse = parseFontFamilyData(raw);
        return familyResponse;
    }

    /*Download*/
    public void downloadFontList( ArrayList<FontFile> fontList, ResultCallback listener ) {

        // Creates the file manager if init has not done so, because downloadFont uses it for every
        // entry.
        if (fileManager == null)
            fileManager = new FileManager(context);

        // Clears cached fonts from an earlier run so they are not merged again. The caller's
        // entries are copied into this.fontList, which is what the loop iterates.
        cachedFontList.clear();
        this.fontList.clear();
        this.fontList.addAll(fontList);
        setDownloadListener(listener);

        // The result is only logged; downloads go ahead even if the folder could not be created.
        boolean isSuccess = fileManager.makeDirectory(fontCacheDir);
        Log.e("ObFontConfigManager", "Font Cache Folder Path  : " + fontCacheDir + " IS CREATE : " + isSuccess);

        if (this.fontList != null && this.fontList.size() > 0) {

            // The counters are set before the loop because a font already on disk reports
            // synchronously inside downloadFont. If two fonts both exist, the second report makes
            // completed 2 equal expected 2, and onSuccess fires before this method returns.
            completedDownloads = 0;
            finishedDownloads = 0;
            expectedDownloads = this.fontList.size();
            lastError = "";

            for (FontFile fontFile : this.fontList) {
                downloadFont(fontFile);
            }

        } else {
            // An empty list reports failure with an empty error text and no merge, and the
            // counters are left untouched.
            if (downloadListener != null) {
                Log.e("ObFontConfigManager", "downloadJsonFont: onError");
                downloadListener.onError( "" );
                downloadListener.onFinish();

            }

        }

    }

    /**
     * Resolves the full URL and checks whether fontCacheDir already has a file with this font's
     * name. If not, it starts a DownloadTask that saves into fontCacheDir under that name, with
     * start and completion listeners that hold this manager. If the file exists, it counts the
     * font as cached and reports success at once.
     */
    public final void downloadFont( final FontFile fontFile ) {

        String fullPath = ActivityUtils.encodeUrl(fontFile.getFontUrl());
        String fileName = fontFile.getFontFile();

        // Existence is checked by file name alone, so two entries with the same fontFile share one
        // cached file.
        boolean isExist = fileManager.fileExists(fontCacheDir + "/" + fileName);

        Log.e("ObFontConfigManager", "Font URL : " + fullPath);
        Log.e("ObFontConfigManager", "Font File Name : " + fileName);
        Log.e("ObFontConfigManager", "Saved File Exist ? " + isExist);


        if (!isExist) {

            DownloadTask downloadTask = DownloadRequestFactory.download(fullPath, fontCacheDir, fileName).build();

            downloadTask.setOnStartOrResumeListener(new FontDownloadStartListener(this ));
            downloadTask.start(new FontDownloadCompleteListener(this ,fileName, fontFile, fullPath ));


        } else {
            Log.e("ObFontConfigManager", " Font Already Exist " + ImageSaver.toFileUri(fontCacheDir + "/" + fileName));
            // Adding the font here is what makes buildCachedFontList include it in the merge.
            cachedFontList.add(fontFile);
            onFontDownloaded(true);
        }


    }
/*Download*/

    public void launchFontPicker( Activity activity, BaseFragment fragment, int code ) {
        // The activity takes precedence over the fragment. With a fragment, the result of
        // ObFontMainActivity comes back to that fragment under the given request code. Any
        // Throwable is printed and swallowed.
        try {
            Intent intent = new Intent();

            if (activity != null) {
                intent.setClass(activity, ObFontMainActivity.class);
                activity.startActivityForResult(intent, code);
            } else if (fragment != null) {
                // A fragment that is not attached has no activity, so nothing is launched and only
                // a log line is written.
                if (fragment.getActivity() != null) {
                    intent.setClass(fragment.getActivity(), ObFontMainActivity.class);
                    fragment.startActivityForResult(intent, code);
                } else {
                    Log.e("ObFontConfigManager", "you must call from() first");
                }
            } else {
                Log.e("ObFontConfigManager", "you must call from() first");
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void openFontFragment( Activity activity ) {
        // Nothing happens unless ActivityUtils.isActivityAlive accepts the activity. The fragment
        // instance travels to ObFontBaseFragmentActivity as the extra "EXTRA_FRAGMENT_SIGNUP".
        if (ActivityUtils.isActivityAlive(activity)) {

            TutorialVideoFragment fragment = new TutorialVideoFragment();
            Intent intent = new Intent(activity, ObFontBaseFragmentActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", fragment);
            activity.startActivity(intent);

        }
    }


    /* Font picker settings and server calls, read by the picker's screens. */
    public boolean refreshEnabled = true;
    public ArrayList<String> nativeAdIds = new ArrayList<>();
    public int toolbarTitleColor = 0, toolbarTitleRes = 0, toolbarBackIconRes = 0, intSetting = 0;
    public String stringOne = "", stringTwo = "", stringThree = "", stringFour = "", stringFive = "";
    public boolean boolSettingOne = true, boolSettingThree = false;

    public void release() {
        clearFontLists();
    }

    /* isFree is true for a user who bought the app: no ads, every font free. */
    public boolean isPurchased() {
        return isFree;
    }

    public AppDataManager setPurchased( boolean purchased ) {
        return setIsFree(purchased);
    }

    public boolean isAdsRemoved() {
        return isFree;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isNativeAdEnabled() {
        return showAds;
    }

    public boolean isAdEnabled() {
        return showAds;
    }

    public ArrayList<String> getNativeAds() {
        return nativeAdIds;
    }

    public ArrayList<String> getAdIdList() {
        return nativeAdIds;
    }

    /* The session token the app hands over (setFontFamilyName) or a guest login renews. */
    public String getToken() {
        return getFontFamilyName();
    }

    public String getSessionToken() {
        return getFontFamilyName();
    }

    public AppDataManager setSessionToken( String token ) {
        return setFontFamilyName(token);
    }

    /* A 401 answer carries the new token as its cause. */
    public AppDataManager setErrCause( String token ) {
        return setSessionToken(token);
    }

    public SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    public Integer getSubCategoryId() {
        return Integer.valueOf(context.getString(R.string.ob_font_sub_cat_id));
    }

    public String getCatalogListUrl() {
        return AppConstants.FONT_CATALOG_URL;
    }

    public String getFontListUrl() {
        return AppConstants.FONT_CATALOG_URL;
    }

    public String getCatalogDetailUrl() {
        return AppConstants.FONT_LIST_URL;
    }

    public String getFontDetailUrl() {
        return AppConstants.FONT_LIST_URL;
    }

    public String getSessionUrl() {
        return AppConstants.API_GUEST_LOGIN;
    }

    public String getTokenUrl() {
        return AppConstants.API_GUEST_LOGIN;
    }

    public Context getRequiredData() {
        return context;
    }

    public int getToolbarTitleColor() {
        return toolbarTitleColor != 0 ? toolbarTitleColor : ContextCompat.getColor(context, R.color.obfontpicker_color_toolbar_title);
    }

    public int getToolbarTitleRes() {
        return toolbarTitleRes != 0 ? toolbarTitleRes : R.string.obfontpicker_toolbar_title;
    }

    public int getToolbarBackIconRes() {
        return toolbarBackIconRes != 0 ? toolbarBackIconRes : R.drawable.ob_font_ic_back_white;
    }

    public String getStringOne() {
        return stringOne;
    }

    public String getStringTwo() {
        return stringTwo;
    }

    public String getStringThree() {
        return stringThree;
    }

    public String getStringFour() {
        return stringFour;
    }

    public String getStringFive() {
        return stringFive;
    }

    public boolean getBoolSettingOne() {
        return boolSettingOne;
    }

    public boolean getBoolSettingThree() {
        return boolSettingThree;
    }

    public int getIntSetting() {
        return intSetting;
    }

}
