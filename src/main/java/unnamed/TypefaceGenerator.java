/*
 * Runs as a task that sets a typeface, built by FontDownloadFragment.createTypefaceFor with the
 * held manager, on each FontFamily in the list in order, returning true only if every item
 * succeeds.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public class TypefaceGenerator implements TaskCallback.Task<Boolean> {


    public final FontDownloadFragment manager;
    public final ArrayList textViews;

    public TypefaceGenerator(FontDownloadFragment manager, ArrayList textViews) {
        this.manager = manager;
        this.textViews = textViews;
    }

    @Override
    public Boolean call() {

        try {
            for (Object o : textViews) {
                // Elements must be FontFamily; any other type throws ClassCastException, caught
                // below.
                FontFamily item = (FontFamily) o;
                item.setTypeface(FontDownloadFragment.createTypefaceFor(manager, item));
                Log.i(FontDownloadFragment.TAG, "generateTypeFaces: Processing Running..");
            }

        } catch (Throwable e) {
            e.printStackTrace();
            // Items handled before the failure keep their new typeface.
            return false;
        }
        return true;
    }
}
