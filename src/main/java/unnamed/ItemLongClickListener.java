/*
 * Long-click handler for a sticker item that reports the holder's current adapter position as
 * checked to the adapter's add listener and consumes the event.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final StickerAdapter adapter;
    public final StickerAdapter.StickerViewHolder holder;

    public ItemLongClickListener(StickerAdapter adapter, StickerAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // Skipped when no listener is set or the holder's item has no adapter position, for
        // example after it was removed.
        if (StickerAdapter.getAddListener(adapter) != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            StickerAdapter.getAddListener(adapter).onItemChecked(holder.getAdapterPosition(), true);
        }
        return true;
    }
}
