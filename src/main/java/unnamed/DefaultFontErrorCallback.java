package unnamed;

import android.util.Log;

/**
 * After the selected font has been looked up in the font panel's families, redraws the panel so
 * the selected family and font are scrolled to and highlighted.
 */
public class DefaultFontErrorCallback implements TaskCallback.ResultCallback<Boolean> {
    public final FontFragment fragment;

    public DefaultFontErrorCallback(FontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Boolean result) {
        Log.i("FontFragmentNew", "Result was: " + result);
        if (FontFragment.getAdapter(fragment) != null) {
            FontFragment.FontFamilyAdapter.refresh(FontFragment.getAdapter(fragment));
        }
    }
}
