/*
 * Toggles the lock of one sticker from its row in the layer list: flips the sticker's locked flag,
 * swaps the row's lock icon to match, and tells the adapter's selection listener which layer
 * changed.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.bg.covermaker.R;

public class LayerLockClickListener implements View.OnClickListener {

    public final ItemAdapter adapter;
    public final Sticker sticker;
    public final ItemAdapter.ItemSelectionCallback holder;

    public LayerLockClickListener(ItemAdapter adapter, Sticker sticker, ItemAdapter.ItemSelectionCallback holder) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Log.e("LayerAdapter", "onClick: sticker.isStickerLock() : " + sticker.isLocked());
        // Nothing happens when no listener is set or the row has no adapter position (-1), so the
        // layers list is never read at -1.
        if (adapter.selectListener != null && holder.getAdapterPosition() != -1) {
            sticker.setLocked(!sticker.isLocked());
            // The icon is picked after the flip, so it shows the new state.
            holder.lockButton.setImageResource(sticker.isLocked() ? R.drawable.ic_editor_lock : R.drawable.ic_editor_unlock);
            adapter.selectListener.onLayerToggled(holder.getAdapterPosition(), adapter.layers.get(holder.getAdapterPosition()));
        }
    }
}
