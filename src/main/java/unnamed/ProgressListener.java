/*
 * Passes a color pick from the color picker adapter to the ColorPickerFragment's callback, sending
 * only the position. Nothing happens when no callback is set.
 */
package unnamed;

public class ProgressListener implements ColorPickerAdapter.OnColorSelectedListener {

    public final ColorPickerFragment host;

    public ProgressListener(ColorPickerFragment host) {
        this.host = host;
    }

    @Override
    public void onColorSelected(int color, int position) {
        if (ColorPickerFragment.getCallback(this.host) != null) {
            ColorPickerFragment.getCallback(this.host).selectColor(position);
        }
    }

}
