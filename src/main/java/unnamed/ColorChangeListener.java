/*
 * Forwards a color picked in the picker adapter to the host fragment's listener, after first
 * saving the picked position in PrefsManager. When there is no listener, the pick is only logged.
 */
package unnamed;

import android.util.Log;

public class ColorChangeListener implements ColorPickerAdapter2.ColorSelectedListener {
    public final ColorPickerFragment host;

    public ColorChangeListener(ColorPickerFragment host) {
        this.host = host;
    }

    @Override
    public void onColorSelected(int i, int i2) {
        Log.i(ColorPickerFragment.TAG, "OnColorChanged: position : " + i);
        if (ColorPickerFragment.getColorListener(this.host) != null) {
            PrefsManager.getInstance().setPosition(i);
            ColorPickerFragment.getColorListener(host).onColorSelected(i, i2);
        }
    }
}
