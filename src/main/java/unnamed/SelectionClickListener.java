/*
 * Handles a tap on a colour swatch in ColorPickerAdapter. If the previously selected row is on
 * screen, it is repainted with the default colour. The listener is then told the tapped position
 * and its colour, and the tapped card is recorded as the selection and painted in the selected
 * colour.
 */
package unnamed;

import android.view.View;

public class SelectionClickListener implements View.OnClickListener {
    public final ColorPickerAdapter adapter;
    public final ColorPickerAdapter.ColorViewHolder holder;

    public SelectionClickListener(ColorPickerAdapter adapter, ColorPickerAdapter.ColorViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // The position comes from the RecyclerView layout of the tapped view and indexes straight
        // into the colour list, e.g. tapping the fourth visible child of an unscrolled list gives
        // position 3 and colours.get(3).
        int position = ColorPickerAdapter.getRecyclerView(adapter).getChildLayoutPosition(v);
        // findViewHolderForAdapterPosition returns null when the old row is off screen or not laid
        // out; then only the new card is repainted here.
        ColorPickerAdapter.ColorViewHolder previousHolder = (ColorPickerAdapter.ColorViewHolder) ColorPickerAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(ColorPickerAdapter.getSelectedPosition(adapter));
        if (previousHolder != null) {
            if (previousHolder != null) {
                previousHolder.container.setCardBackgroundColor(ColorPickerAdapter.getDefaultColor(adapter));
            }
        }
        // Both branches run the same four steps, so the outcome does not depend on whether a view
        // was selected before.
        if (ColorPickerAdapter.getSelectedView(adapter) != null) {
            ColorPickerAdapter.getListener(adapter).onColorSelected(position, ColorPickerAdapter.getColors(adapter).get(position));
            ColorPickerAdapter.setSelectedPosition(adapter, position);
            holder.container.setCardBackgroundColor(ColorPickerAdapter.getSelectedColor(adapter));
            ColorPickerAdapter.setSelectedView(adapter, v);
        } else {

            ColorPickerAdapter.getListener(adapter).onColorSelected(position, ColorPickerAdapter.getColors(adapter).get(position));
            ColorPickerAdapter.setSelectedPosition(adapter, position);
            holder.container.setCardBackgroundColor(ColorPickerAdapter.getSelectedColor(adapter));
            ColorPickerAdapter.setSelectedView(adapter, v);
        }


    }
}
