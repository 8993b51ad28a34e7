/*
 * Keeps the saved font list JSON and a confirmation flag in SharedPreferences behind a lazily
 * created singleton. init must run with a context before any get or save, because preferences and
 * editor are only set there; the file name comes from a string resource, and mode 0 is private
 * mode. Reads return an empty string or false when nothing was saved, and each save calls commit,
 * which writes synchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ObFontSessionManager {

    // Shared Preferences
    public SharedPreferences preferences;
    // Editor for members
    public SharedPreferences.Editor editor;
    // Context
    public Context context;
    // Shared preferences mode
    public int mode = 0;

    public static ObFontSessionManager instance;

    public static ObFontSessionManager getInstance() {
        if (instance == null) {
            instance = new ObFontSessionManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences(context.getString(ErrorStrings.ob_font_content_provider), mode);
        editor = preferences.edit();
    }

    public Boolean isConfirmationShown() {
        return preferences.getBoolean("ob_font_is_confirmation", false);
    }


    public void saveFontListJson(String json) {
        Log.i("ObFontSessionManager", "FontListJson changed to: " + json);
        editor.putString("ob_font_list_json_new", json);
        editor.commit();
    }

    public String getFontListJson() {
        return preferences.getString("ob_font_list_json_new", "");
    }

    public void saveConfirmationShown(Boolean value) {
        Log.i("ObFontSessionManager", "KeyIsShowConfirmation changed to: " + value);
        editor.putBoolean("ob_font_is_confirmation", value);
        editor.commit();
    }
}
