/*
 * Forwards a color picked in a ColorPickerDialog to the ColorPickerFragment's color listener.
 */
package unnamed;

import android.util.Log;

public class ColorPickListener2 implements ColorPickerDialog.OnColorPickedListener {
    public final ColorPickerFragment colorPickerFragment;

    public ColorPickListener2(ColorPickerFragment colorPickerFragment) {
        this.colorPickerFragment = colorPickerFragment;
    }

    @Override
    public void onColorPicked(final int color, final String type) {
        // When no listener is set, the pick is dropped and nothing is logged.
        if (ColorPickerFragment.getColorListener(this.colorPickerFragment) != null) {
            Log.e(ColorPickerFragment.TAG, "Color Picked : " + color);
            // The type argument is ignored, and the listener always receives -1 as its first
            // argument.
            ColorPickerFragment.getColorListener(this.colorPickerFragment).onColorSelected(-1, color);
        }
    }
}
