/*
 * Single store for the session token, purchase state, prices and assorted flags, all kept in one
 * private SharedPreferences file. getInstance creates an AppPreferences subclass on its first
 * call. init must run first: while prefs is null every getter returns its default and every setter
 * does nothing. Many public methods are aliases onto one key; for example, all token setters write
 * session_token and all premium checks read is_purchased.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored session: the server's session token and the user's settings and purchase
 * state, kept in SharedPreferences. One instance for the whole app (AppPreferences is the same
 * store), set up with init(context) by the Application.
 */
public class SessionManager {

    /**
     * Changing this file name or any key below leaves earlier stored values unread, so existing
     * installs would fall back to defaults.
     */
    private static final String PREFS_NAME = "covermaker_session";

    private static final String KEY_SESSION_TOKEN = "session_token";
    private static final String KEY_IS_PURCHASED = "is_purchased";
    private static final String KEY_PURCHASE_DATA = "purchase_data";
    private static final String KEY_PURCHASE_JSON = "purchase_json";
    private static final String KEY_AD_FREE_PRICE = "ad_free_price";
    private static final String KEY_ONE_MONTH_PRICE = "one_month_price_json";
    private static final String KEY_SIX_MONTH_PRICE = "six_month_price_json";
    private static final String KEY_TWELVE_MONTH_PRICE = "twelve_month_price_json";
    private static final String KEY_BACK_PRESS_COUNT = "back_press_count";
    private static final String KEY_IS_RATED = "is_rated";
    private static final String KEY_FEEDBACK_SENT = "feedback_sent";
    private static final String KEY_NOTIFICATION = "is_notification_enabled";
    /**
     * These two are protected, unlike the other keys, so subclasses and the package can use them.
     */
    protected static final String KEY_FONT_TOOLTIP_SHOWN = "font_tooltip_shown";
    protected static final String KEY_FONT_TUTORIAL_VIEWED = "font_tutorial_viewed";
    private static final String KEY_MODE = "mode";
    private static final String KEY_SAVING_TYPE = "saving_type";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_REMINDER_DATE = "reminder_date";
    private static final String KEY_LAST_SYNC_TIME = "category_last_sync_time";

    /**
     * Holds an AppPreferences, not a plain SessionManager; the protected constructor limits
     * creation to subclasses and the package.
     */
    private static SessionManager instance;

    public SharedPreferences prefs;

    protected SessionManager() {
    }

    /**
     * Synchronized so concurrent first calls still share one instance; this does not call init, so
     * prefs stays null until init runs.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public void init(Context context) {
        // Uses the application context, so no activity is kept alive by the store; calling init
        // again reopens the same file.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Nothing is cached in memory: every getter reads SharedPreferences, so a refresh only checks the store is open. */
    public void refreshSession() {
        // Only repairs a missing init, using the context RequestQueueHolder stored; it does
        // nothing when both are null.
        if (prefs == null && RequestQueueHolder.getAppContext() != null) {
            init(RequestQueueHolder.getAppContext());
        }
    }

    /* ---------- session token ---------- */

    public String getSessionToken() {
        // Returns an empty string, not null, when no token is stored or prefs is unset.
        return getString(KEY_SESSION_TOKEN, "");
    }

    public void setSessionToken(String token) {
        putString(KEY_SESSION_TOKEN, token);
    }

    public String getAuthToken() {
        return getSessionToken();
    }

    public String getAccessToken() {
        return getSessionToken();
    }

    public void setAuthToken(String token) {
        setSessionToken(token);
    }

    public void setToken(String token) {
        setSessionToken(token);
    }

    public void saveSessionToken(String token) {
        setSessionToken(token);
    }

    /* A 401 "Token Expired." answer carries the new token as the error's cause. */
    public void setErrCause(String newToken) {
        // The argument is stored as the session token itself, exactly as setSessionToken does.
        setSessionToken(newToken);
    }

    public void setErrorCause(String newToken) {
        setSessionToken(newToken);
    }

    public void setLoginError(String newToken) {
        setSessionToken(newToken);
    }

    public void saveLoginError(String newToken) {
        setSessionToken(newToken);
    }

    /* ---------- purchase state ---------- */

    public boolean isPurchased() {
        // false until set, so without prefs every premium check below reports false.
        return getBoolean(KEY_IS_PURCHASED, false);
    }

    public void setPurchased(boolean purchased) {
        putBoolean(KEY_IS_PURCHASED, purchased);
    }

    public boolean hasPurchasedPro() {
        return isPurchased();
    }

    public boolean isPremiumUser() {
        return isPurchased();
    }

    public boolean isPremium() {
        return isPurchased();
    }

    public boolean isAdFree() {
        return isPurchased();
    }

    public boolean isProUser() {
        return isPurchased();
    }

    public void setPremiumUser(boolean premium) {
        setPurchased(premium);
    }

    public void setPurchaseData(String purchaseData) {
        putString(KEY_PURCHASE_DATA, purchaseData);
    }

    public String getPurchaseJson() {
        return getString(KEY_PURCHASE_JSON, "");
    }

    public void setPurchaseJson(String purchaseJson) {
        putString(KEY_PURCHASE_JSON, purchaseJson);
    }

    public String getAdFreePrice() {
        return getString(KEY_AD_FREE_PRICE, "");
    }

    public void setAdFreePrice(String price) {
        putString(KEY_AD_FREE_PRICE, price);
    }

    public String getOneMonthPriceJson() {
        return getString(KEY_ONE_MONTH_PRICE, "");
    }

    /**
     * Writes the one-month key, which getOneMonthPriceJson reads.
     */
    public void setMonthlyInfo(String priceJson) {
        putString(KEY_ONE_MONTH_PRICE, priceJson);
    }

    public String getSixMonthPriceJson() {
        return getString(KEY_SIX_MONTH_PRICE, "");
    }

    public void setSixMonthlyInfo(String priceJson) {
        putString(KEY_SIX_MONTH_PRICE, priceJson);
    }

    public String getTwelveMonthPriceJson() {
        return getString(KEY_TWELVE_MONTH_PRICE, "");
    }

    public void setTwelveMonthlyInfo(String priceJson) {
        putString(KEY_TWELVE_MONTH_PRICE, priceJson);
    }

    /* ---------- rating, feedback, notifications ---------- */

    public int getBackPressCount() {
        return getInt(KEY_BACK_PRESS_COUNT, 0);
    }

    public void setBackPressCount(int count) {
        putInt(KEY_BACK_PRESS_COUNT, count);
    }

    public boolean isRated() {
        return getBoolean(KEY_IS_RATED, false);
    }

    public void setRated(Boolean rated) {
        // The Boolean is unboxed for putBoolean, so a null argument throws NullPointerException.
        putBoolean(KEY_IS_RATED, rated);
    }

    public void setRatingGiven(boolean given) {
        setRated(given);
    }

    public void setFeedbackSent(boolean sent) {
        putBoolean(KEY_FEEDBACK_SENT, sent);
    }

    public boolean isNotificationEnabled() {
        // Defaults to true: notifications count as on until they are turned off.
        return getBoolean(KEY_NOTIFICATION, true);
    }

    public void setNotificationEnabled(boolean enabled) {
        putBoolean(KEY_NOTIFICATION, enabled);
    }

    public String getReminderDate() {
        return getString(KEY_REMINDER_DATE, "");
    }

    /* ---------- editor and font tooltips ---------- */

    public void setFontTooltipShown(boolean shown) {
        putBoolean(KEY_FONT_TOOLTIP_SHOWN, shown);
    }

    public void setFontTutorialViewed(boolean viewed) {
        putBoolean(KEY_FONT_TUTORIAL_VIEWED, viewed);
    }

    public int getMode() {
        return getInt(KEY_MODE, 0);
    }

    /* ---------- shape crop settings ---------- */

    public int getSavingType() {
        return getInt(KEY_SAVING_TYPE, 0);
    }

    public void setUserType(String userType) {
        putString(KEY_USER_TYPE, userType);
    }

    public String getDeviceToken() {
        return getString(KEY_DEVICE_TOKEN, "");
    }

    /* ---------- category sync ---------- */

    public String getLastSyncTime() {
        // Defaults to the string "0", not an empty string, when no sync time is stored.
        return getString(KEY_LAST_SYNC_TIME, "0");
    }

    /* ---------- storage ---------- */

    protected final String getString(String key, String def) {
        // A null prefs returns the default instead of throwing, so calls made before init fail
        // silently.
        return prefs != null ? prefs.getString(key, def) : def;
    }

    protected final void putString(String key, String value) {
        if (prefs != null) {
            // Each put is its own apply(): the in-memory value changes at once and the disk write
            // happens in the background.
            prefs.edit().putString(key, value).apply();
        }
    }

    protected final boolean getBoolean(String key, boolean def) {
        return prefs != null ? prefs.getBoolean(key, def) : def;
    }

    protected final void putBoolean(String key, boolean value) {
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    protected final int getInt(String key, int def) {
        return prefs != null ? prefs.getInt(key, def) : def;
    }

    protected final void putInt(String key, int value) {
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }
}
