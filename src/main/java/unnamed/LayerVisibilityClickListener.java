/*
 * Click handler for a layer row's visibility button. It flips the sticker's visible flag, sets the
 * open- or closed-eye icon to match the new state, and then notifies the adapter's select listener
 * with the row position and its layer.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.bg.covermaker.R;

public class LayerVisibilityClickListener implements View.OnClickListener {

    public final ItemAdapter adapter;
    public final Sticker sticker;
    public final ItemAdapter.ItemSelectionCallback holder;

    public LayerVisibilityClickListener(ItemAdapter adapter, Sticker sticker, ItemAdapter.ItemSelectionCallback holder) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Log.e("LayerAdapter", "onClick: sticker.isStickerVisible() : " + sticker.isLocked());
        // The toggle and the notification are both skipped when no listener is set or the position
        // is -1, so the sticker and its icon stay as they were.
        if (adapter.selectListener != null &&
                holder.getAdapterPosition() != -1) {

            sticker.setVisible(!sticker.isVisible());
            // The icon is chosen from the flag after it has flipped, so it always shows the new
            // state.
            holder.visibleButton.setImageResource(sticker.isVisible() ? R.drawable.ic_editor_eye_open : R.drawable.ic_editor_eye_close);
            adapter.selectListener.onLayerSelected(holder.getAdapterPosition(), adapter.layers.get(holder.getAdapterPosition()));

            Log.e("LayerAdapter", "onClick: sticker.isStickerLock() : " + sticker.isLocked());


        }
    }
}
