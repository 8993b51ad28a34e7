/*
 * Handles a tap on one color swatch in a color picker list. It finds the clicked row's position,
 * resets the card color of the previously selected row, and reports the picked color to the
 * adapter's listener. It then records the new position and view in the adapter and gives the
 * tapped row the selected card color.
 */
package unnamed;

import android.view.View;

public class ColorItemClickListener2 implements View.OnClickListener {
    public final ColorPickerAdapter2 adapter;
    public final ColorPickerAdapter2.ColorViewHolder holder;

    public ColorItemClickListener2(ColorPickerAdapter2 d, ColorPickerAdapter2.ColorViewHolder holder1) {
        adapter = d;
        holder = holder1;
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tapped view's layout position in the adapter's RecyclerView,
        // and it is also the index used into the colors list.
        int position = ColorPickerAdapter2.getRecyclerView(adapter).getChildLayoutPosition(v);
        // The previous selection must be looked up before setSelectedPosition overwrites it. The
        // holder is null when that row is off screen or not bound.
        ColorPickerAdapter2.ColorViewHolder selectedHolder = (ColorPickerAdapter2.ColorViewHolder) ColorPickerAdapter2.getRecyclerView(adapter).findViewHolderForAdapterPosition(ColorPickerAdapter2.getSelectedPosition(adapter));

        // Only a visible previous row can be recolored, so a null holder is skipped.
        if (selectedHolder != null) {
            selectedHolder.layoutColor.setCardBackgroundColor(ColorPickerAdapter2.getUnselectedColor(adapter));
        }
        ColorPickerAdapter2.getListener(adapter).onColorSelected(position, (Integer) ColorPickerAdapter2.getColors(adapter).get(position));
        ColorPickerAdapter2.setSelectedPosition(adapter, position);
        holder.layoutColor.setCardBackgroundColor(ColorPickerAdapter2.getSelectedColor(adapter));
        ColorPickerAdapter2.setSelectedView(adapter, v);
    }
}
