package unnamed;

import android.util.Log;

import java.util.ArrayList;

/**
 * Makes the typeface of every font of the given families (an asset path "fonts/..." or a file),
 * off the main thread, so the font panel's rows can show each font in itself.
 */
public class FontsLoadedCallback implements TaskCallback.Task<Boolean> {
    public final FontFragment fragment;
    public final ArrayList<FontFamily> fontFamilies;

    public FontsLoadedCallback(FontFragment fragment, ArrayList<FontFamily> fontFamilies) {
        this.fragment = fragment;
        this.fontFamilies = fontFamilies;
    }

    @Override
    public Boolean call() {
        try {
            for (FontFamily fontFamily : new ArrayList<>(fontFamilies)) {
                if (fontFamily == null || fontFamily.getFontList() == null) continue;
                for (FontFile fontFile : fontFamily.getFontList()) {
                    if (fontFile.getTypeface() == null) {
                        fontFile.setTypeface(FontFragment.loadTypeface(fragment, fontFile.getFontUrl()));
                    }
                }
                Log.i("FontFragmentNew", "generateTypeFaces: Processing Running..");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }
}
