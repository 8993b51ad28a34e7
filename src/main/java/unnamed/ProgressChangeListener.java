/*
 * Applies a color picked in a ColorPickerAdapter as the background color of the SeekBarHost's
 * listener.
 */
package unnamed;

public class ProgressChangeListener implements ColorPickerAdapter.OnColorSelectedListener {
    public final SeekBarHost editor;

    public ProgressChangeListener(SeekBarHost editor) {
        this.editor = editor;
    }

    @Override
    public void onColorSelected(int position, int color) {
        // With no listener set, the pick is dropped instead of throwing.
        if (SeekBarHost.getListener(editor) != null) {
            SeekBarHost.getListener(editor).setBackgroundColor(color);
        }
    }
}
