/*
 * A process-wide singleton that keeps a few shape editor settings in one private SharedPreferences
 * file. init must run with a Context before any getter or setter, because it creates prefs and the
 * shared editor. Each setter writes through that editor and commits synchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PrefsManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static PrefsManager instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public int mode = Context.MODE_PRIVATE;
    public Context context;
    public Set<String> selectedItems = new HashSet<>();

    public static PrefsManager getInstance() {
        if (instance == null)
            instance = new PrefsManager();
        return instance;
    }


    public void setPosition(int val){
        editor.putInt("position", val);
        // commit writes to disk on the calling thread before returning.
        editor.commit();
    }
    public int getPosition(){
        return prefs.getInt("position", 0);
    }

    public void setShapeColor(int Color){
        editor.putInt("shape_color", Color);
        editor.commit();
    }
    public int getShapeColor(){
        // Defaults to 0 when unset, an int whose alpha is zero.
        return prefs.getInt("shape_color", 0);
    }

    public void setCropShapeDrawable(String drawableId) {
        editor.putString("crop_shape_drawable", drawableId);
        editor.commit();
    }

    public String getCropShapeDrawable() {
        return prefs.getString("crop_shape_drawable", "");
    }

    public void setTrans(int isTrans) {
        editor.putInt("isTrans", isTrans);
        editor.commit();
    }
    public void setSelected(int POS) {
        editor.putInt("isSelected", POS);
        editor.commit();
    }

    public int getTrans() {
        // Defaults to 1 when unset, unlike the other int keys.
        return prefs.getInt("isTrans", 1);
    }
    public int getSelected() {
        // Defaults to -1 when unset.
        return prefs.getInt("isSelected", -1);
    }

    public void init(Context context) {
        this.context = context;
        // The file name is the package name with "ObCShape" appended, with no separator.
        prefs = this.context.getSharedPreferences(context.getApplicationInfo().packageName + "ObCShape", mode);
        editor = prefs.edit();
    }


}
