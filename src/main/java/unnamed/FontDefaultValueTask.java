/*
 * Task that finds the font family and style whose font URL equals the selected font name. It
 * records their indexes in FontSelection and sets the fragment's current font path. It scans every
 * family's font list in order and returns true whether or not a match is found or an error is
 * caught.
 */
package unnamed;

import android.util.Log;

public class FontDefaultValueTask implements TaskCallback.Task<Boolean> {

    public final FontFragment fragment;

    public FontDefaultValueTask(FontFragment fragment) {


        this.fragment = fragment;
    }

    @Override
    public Boolean call() {
        try {
            if (FontFragment.getFontFamilies(fragment) != null
                    && FontFragment.getAdapter(fragment) != null
                    && FontFragment.getFontFamilies(fragment).size() > 0) {

                for (int k = 0; k < FontFragment.getFontFamilies(fragment).size(); k++) {

                    if (FontFragment.getFontFamilies(fragment).get(k) != null
                            && FontFragment.getFontFamilies(fragment).get(k).getFontList() != null
                            && FontFragment.getFontFamilies(fragment).get(k).getFontList().size() > 0) {

                        for (int j = 0; j < FontFragment.getFontFamilies(fragment).get(k).getFontList().size(); j++) {

                            // FontSelection.fontName is the receiver of equals, so a null font URL
                            // simply fails to match, while a null fontName throws and lands in the
                            // catch.
                            if (FontSelection.fontName.equals(FontFragment.getFontFamilies(fragment).get(k).getFontList().get(j).getFontUrl())) {

                                Log.i("FontFragmentNew", "setDefaultValue:  MATCH !!" + FontSelection.fontName);

                                FontSelection.lastIndex = k;
                                FontSelection.lastStyle = j;
                                FontFragment.currentFontPath = FontSelection.fontName;

                                // The break leaves only the inner style loop, so later families
                                // are still scanned and a later match overwrites lastIndex and
                                // lastStyle; the last match wins.
                                break;
                            }
                        }

                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return true;
    }
}
