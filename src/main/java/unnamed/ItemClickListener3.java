/*
 * On a tap, passes the tapped sticker row's position and a file URI built from that row's file
 * path to the adapter's add listener.
 */
package unnamed;

import android.view.View;

public class ItemClickListener3 implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final StickerAdapter.StickerViewHolder holder;

    public ItemClickListener3(final StickerAdapter stickerAdapter, final StickerAdapter.StickerViewHolder holder){
        this.adapter=stickerAdapter;
        this.holder=holder;
    }
    public void onClick(View view) {
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder has no bound
        // position, such as during removal, so such taps are dropped.
        if (StickerAdapter.getAddListener(adapter) != null && holder.getAdapterPosition() != -1) {
            StickerAdapter.getAddListener(adapter).onItemClick(holder.getAdapterPosition(), ImageSaver.toFileUri(adapter.items.get(holder.getAdapterPosition()).getAbsolutePath()));
        }
    }
}
