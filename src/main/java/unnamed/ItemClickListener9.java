/*
 * Click handler for a font list row that passes the holder's current adapter position, and the
 * font at that position in the adapter's list, to the adapter's item-click callback.
 */
package unnamed;

import android.view.View;

public class ItemClickListener9 implements View.OnClickListener {
    public final FontDownloadAdapter adapter;
    public final FontDownloadAdapter.FontViewHolder holder;

    public ItemClickListener9(FontDownloadAdapter adapter, FontDownloadAdapter.FontViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (FontDownloadAdapter.getItemClickCallback(this.adapter) != null) {
            // -1 means the holder is not bound to an adapter position, for example while it is
            // being removed, so the click is ignored.
            if (this.holder.getAdapterPosition() != -1) {
                FontDownloadAdapter.getItemClickCallback(this.adapter).onItemClick(this.holder.getAdapterPosition(), FontDownloadAdapter.getFontList(this.adapter).get(this.holder.getAdapterPosition()));
            }
        }
    }
}
