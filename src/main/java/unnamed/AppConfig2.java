/*
 * Lazily created singleton that keeps a session token, an integer app id and a last-sync string in
 * one SharedPreferences file. init must run before any getter or setter. It sets both the
 * preferences and the single shared editor, and every setter writes through that editor and
 * commits.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AppConfig2 {

    /**
     * Holds the instance returned by getInstance. It is null until the first call, which creates
     * it.
     */
    public static AppConfig2 appManager;
    public Context context;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    public int sharedPrefsMode = Context.MODE_PRIVATE;

    public static AppConfig2 getInstance() {
        if (appManager == null) {
            appManager = new AppConfig2();
        }
        return appManager;
    }

    public void init(Context context) {
        this.context = context;
        // The file name is the two string resources joined by a dot. The mode is sharedPrefsMode,
        // which is private unless it is changed before init.
        this.sharedPreferences = context.getSharedPreferences(context.getString(StringIds.app_content_provider)
                + "." + context.getString(StringIds.ob_ads_content_provider), sharedPrefsMode);
        this.editor = sharedPreferences.edit();
    }

    public String getSessionToken() {
        // Returns the empty string when no token has been saved.
        return sharedPreferences.getString("session_token", "");
    }

    public void setSessionToken(String token) {
        editor.putString("session_token", token);
        // commit writes synchronously on the calling thread and returns only when the write is
        // done.
        editor.commit();
    }

    public int getAppId() {
        return sharedPreferences.getInt("app_id", 0);
    }

    public void setAppId(int appId) {
        Log.i("ObAdsSessionManager", "AppId changed to: " + appId);
        editor.putInt("app_id", appId);
        editor.commit();
    }

    public String getAdvertiseLastSync() {
        // Defaults to the string "0" when nothing has been stored yet.
        return sharedPreferences.getString("advertise_last_sync", "0");
    }

    public void setAdvertiseLastSync(String date) {
        Log.i("ObAdsSessionManager", "AdvertiseLastSyncDate changed to: " + date);
        editor.putString("advertise_last_sync", date);
        editor.commit();
    }
}
