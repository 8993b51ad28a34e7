/*
 * Runnable that fills the fragment's font list from files in the "fonts" asset folder, then posts
 * FontsLoadedRunnable to the UI thread if the host activity is still alive. Each asset becomes a
 * FontItem holding its Typeface and its "fonts/"-prefixed path. The item whose path equals the
 * fragment's selected font name sets the static FontSelection.selectedIndex. A failure on one file
 * is logged and skipped, so the remaining fonts still load.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

public class FontLoader implements Runnable {
    public final FontListFragment fragment;

    public FontLoader(FontListFragment fontListFragment) {
        this.fragment = fontListFragment;
    }

    @Override
    public void run() {
        try {
            AssetManager assetManager = FontListFragment.getHostActivity(this.fragment).getApplicationContext().getAssets();
            // Starts as an empty array, so if list() throws the loop simply sees zero fonts.
            String[] files = new String[0];
            try {
                files = assetManager.list("fonts");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (files != null) {
                String[] fontFiles = files;
                int length = fontFiles.length;
                for (int i = 0; i < length; i++) {
                    String path = fontFiles[i];
                    try {
                        FontItem item = new FontItem();
                        item.setTypeface(Typeface.createFromAsset(assetManager, "fonts/" + path));
                        item.setPath("fonts/" + path);
                        this.fragment.fontList.add(item);
                        if (FontListFragment.getSelectedFontName(this.fragment).equals(item.getPath())) {
                            // The item was just appended, so its index is size minus one; for
                            // example, the third font added successfully gives index 2.
                            FontSelection.selectedIndex = this.fragment.fontList.size() - 1;
                        }
                    } catch (Throwable e2) {
                        Log.e("FontFragment", path + "Font Not Found !!");
                        e2.printStackTrace();
                    }
                }
            }
            // The UI update is posted only while the host activity is alive; otherwise the loaded
            // list is kept but no UI callback runs.
            if (ActivityUtils.isActivityAlive(FontListFragment.getHostActivity(this.fragment))) {
                FontListFragment.getHostActivity(this.fragment).runOnUiThread(new FontsLoadedRunnable(this));
            }
        } catch (Throwable e3) {
            e3.printStackTrace();
        }
    }
}
