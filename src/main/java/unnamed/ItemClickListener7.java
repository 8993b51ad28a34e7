/*
 * Click handler for one image item that passes the listener the holder's current position and that
 * background's compressed image.
 */
package unnamed;

import android.view.View;

public class ItemClickListener7  implements View.OnClickListener {
    public final ImageAdapter2 adapter;
    public final ImageAdapter2.StickerViewHolder holder;

    public ItemClickListener7(ImageAdapter2 imageAdapter, ImageAdapter2.StickerViewHolder viewHolder) {
        adapter = imageAdapter;
        holder = viewHolder;
    }

    @Override
    public void onClick(View view) {

        // A position of -1 means the holder has no adapter position. Such clicks are ignored, so
        // the backgrounds list is never indexed with it.
        if (ImageAdapter2.getItemClickListener(adapter) != null && holder.getAdapterPosition() != -1) {
            ImageAdapter2.getItemClickListener(adapter).onItemClick(holder.getAdapterPosition(), adapter.backgrounds.get(holder.getAdapterPosition()).getCompressedImg());

        }

    }
}
