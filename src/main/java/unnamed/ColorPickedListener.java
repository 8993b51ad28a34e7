/*
 * Routes a color picked in the color picker dialog to one EditorFragment setter, chosen by
 * pickerType: 0 sets the text color, 1 the background color and 2 the sticker color. Any other
 * type ignores the pick.
 */
package unnamed;

import android.util.Log;

public class ColorPickedListener implements ColorPickerDialog.OnColorPickedListener {

    public final EditorFragment fragment;
    public final int pickerType;

    public ColorPickedListener(EditorFragment fragment, int pickerType) {
        this.fragment = fragment;
        this.pickerType = pickerType;
    }

    @Override
    public void onColorPicked(int pickedColor, String hexVal) {
        Log.e("NEWEditorFragment", "Color Picked : " + pickedColor);
        switch (pickerType) {
            case 0:
                fragment.setTextColor(pickedColor);
                break;

            case 1:
                fragment.setBackgroundColor(pickedColor);
                break;

            case 2:
                fragment.setStickerColor(pickedColor);
                break;

            default:
                break;
        }
    }
}
