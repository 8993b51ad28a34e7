/*
 * Keeps the shape-crop module's settings in one shared manager: text labels, counts, flags, a
 * callback, an image path and a session key. initialize prepares preferences, file storage, the
 * folder path, the request queue, the image loader, the bitmap pool and the catalog id.
 * openShapeList starts the shape list screen for a result. Most setters return the manager so
 * calls can be chained. Several accessors are aliases of one field: the session key, the enabled
 * flag and the callback each have more than one getter or setter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

import java.util.ArrayList;

public class AdsManager {

    /**
     * Holds the one shared manager, built on the first getInstance or getSession call and returned
     * by every later call.
     */
    public static AdsManager instance;
    public ApiHelper callback;
    /**
     * Static, so one value is shared by every caller; initialize overwrites it with the files
     * directory plus "/" plus folderName, which discards any value set earlier through
     * setFolderPath.
     */
    public static String folderPath = "";
    public static String folderName = "cshape";
    /**
     * Takes folderName's value when the class loads; assigning folderName later does not change
     * it.
     */
    public static String saveDirectory = folderName;

    public FileManager storage;
    public Context context;
    public String label = "";
    public String sessionKey = "";
    public String heading = "";
    public String subtitle = "";
    public String footer = "";
    public int maxCount = 0;
    public int pageIndex = 0;
    /**
     * Starts true; isPurchased, isAdsRemoved and isProUser all read this one flag, and
     * setPurchased writes it.
     */
    public boolean enabled = true;
    public ArrayList<String> items = new ArrayList<>();
    public String hint = "";
    public String prefix = "";
    public int retryCount = 0;
    public String extraInfo = "";
    public String filterKey = "";
    public float maxWidth = 720.0F;
    public String suffix = "";
    public String imagePath = "";
    public String deviceToken = "";
    public int savingType = 0;
    public ArrayList<String> testDeviceList = new ArrayList<>();
    public int catalogId = 0;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }

        return instance;
    }


    /**
     * storage, folderPath and catalogId are set only here, so this must run before anything relies
     * on them; folderPath is built from the FileManager created just before it, so those two steps
     * cannot swap.
     */
    public void initialize(Context context) {
        this.context = context;

        PrefsManager.getInstance().init(context);
        storage = new FileManager(context);
        folderPath = storage.filesPath() + "/" + folderName;
        RequestQueueHolder.initialize(context);
        ImageLoaderHolder.initialize(context);
        // 10 MB
        BitmapPoolHolder.initialize(10485760);
        // Read from an integer resource, replacing the default of 0.
        catalogId = context.getResources().getInteger(com.bg.covermaker.R.integer.ob_cs_catalog_id);
    }
    /**
     * An activity, when given, takes priority over the fragment. The fragment path needs the
     * fragment attached, because getActivity supplies the Intent's context, and it starts the
     * activity through the fragment itself. With neither, only an error is logged. Any Throwable
     * from the launch is printed and swallowed, so the caller gets no sign of failure.
     */
    public void openShapeList(Activity activity, BaseFragment fragment, int REQUEST_CODE) {
        try {
            Intent intent = new Intent();
            if (activity != null) {
                intent.setClass(activity, ObCShapeListActivity.class);
                activity.startActivityForResult(intent, REQUEST_CODE);
            } else if (fragment != null && fragment.getActivity() != null) {
                intent.setClass(fragment.getActivity(), ObCShapeListActivity.class);
                fragment.startActivityForResult(intent, REQUEST_CODE);
            } else {
                Log.e("ObCShapeConfigManager", "you must call from() first");
            }
        }catch (Throwable e){e.printStackTrace();}
    }



    /**
     * Setters return this so calls chain, for example getInstance().setHeading(h).setFooter(f).
     */
    public AdsManager setFooter(String footer) {
        this.footer = footer;
        return this;
    }

    public AdsManager setHeading(String heading) {
        this.heading = heading;
        return this;
    }

    public String getHeading() {
        return heading;
    }

    public String getFooter() {
        return footer;
    }

    public AdsManager setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public AdsManager setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * Autoboxes the int field, so the result is never null; getPageIndex and getCatalogId behave
     * the same way.
     */
    public Integer getMaxCount() {
        return maxCount;
    }

    public AdsManager setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public String getFilterKey() {
        return filterKey;
    }

    public AdsManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
     * here; passing null replaces the empty default with null.
     */
    public AdsManager setItems(ArrayList<String> items) {
        this.items = items;
        return this;
    }

    public AdsManager setFilterKey(String filterKey) {
        this.filterKey = filterKey;
        return this;
    }

    /**
     * getCallback, getApiHelper and getConfig all return this same field; setCallback and
     * setApiListener both write it.
     */
    public ApiHelper getCallback() {
        return callback;
    }

    /**
     * Writes the static field, so every user of the class sees the change, and a later initialize
     * call replaces it.
     */
    public AdsManager setFolderPath(String folderPath) {
        AdsManager.folderPath = folderPath;
        return this;
    }
    public Integer getPageIndex() {
        return pageIndex;
    }

    public String getSessionKey() {
        return sessionKey;
    }
    public AdsManager setCallback(ApiHelper callback) {
        this.callback = callback;
        return this;
    }

    public AdsManager setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public ApiHelper getApiHelper() {
        return callback;
    }

    public AdsManager setApiListener(ApiHelper callback) {
        return setCallback(callback);
    }

    // The module is set up once the app has given it its listener.
    public ApiHelper getConfig() {
        return callback;
    }

    public AdsManager setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    public AdsManager setSavingType(int savingType) {
        this.savingType = savingType;
        return this;
    }

    public AdsManager setTestDeviceList(ArrayList<String> testDeviceList) {
        this.testDeviceList = testDeviceList;
        return this;
    }

    // The image to crop into a shape.
    public AdsManager setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    /**
     * getImagePath and getFilePath return the same field.
     */
    public String getImagePath() {
        return imagePath;
    }

    public String getFilePath() {
        return imagePath;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    // Server URLs, all from the app's one base-URL setting.
    public String getContentUrl() {
        return AppConstants.SHAPE_CONTENT_URL;
    }

    public String getGuestLoginUrl() {
        return AppConstants.API_GUEST_LOGIN;
    }

    public String getCatalogUrl() {
        return AppConstants.CATALOG_CONTENT_URL;
    }

    // The session token of the module's requests.
    public String getToken() {
        return sessionKey;
    }

    /**
     * getToken and getSessionToken both return sessionKey; setSessionKey, setErrorCause and
     * saveToken all write it.
     */
    public String getSessionToken() {
        return sessionKey;
    }

    // A 401 answer carries the new token as its cause.
    public AdsManager setErrorCause(String errorCause) {
        return setSessionKey(errorCause);
    }

    /**
     * Alias of getInstance, so it returns the shared manager rather than a separate session
     * object.
     */
    public static AdsManager getSession() {
        return getInstance();
    }

    /**
     * Same as setSessionKey, but returns nothing, so it cannot be chained.
     */
    public void saveToken(String token) {
        setSessionKey(token);
    }

    // "enabled" is the user's purchase: no ads and every shape free.
    public boolean isPurchased() {
        return enabled;
    }

    public AdsManager setPurchased(boolean purchased) {
        return setEnabled(purchased);
    }

    /**
     * Same flag as isPurchased; because it defaults to true, this reports true until
     * setPurchased(false) or setEnabled(false) is called.
     */
    public boolean isAdsRemoved() {
        return enabled;
    }

    public boolean isProUser() {
        return enabled;
    }
}
