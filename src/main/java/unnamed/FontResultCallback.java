/*
 * On a task result, logs it, refreshes the FontFragment adapter if one exists, then calls
 * setDefaultValue whether the result is true, false or null.
 */
package unnamed;

import android.util.Log;

public class FontResultCallback implements TaskCallback.ResultCallback<Boolean> {
    public final FontFragment fragment;

    public FontResultCallback(FontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Boolean result) {
        Log.i("FontFragmentNew", "Result was: " + result);
        if (FontFragment.getAdapter(fragment) != null) {
            FontFragment.getAdapter(fragment).notifyDataSetChanged();
        }
        fragment.setDefaultValue();
    }
}
