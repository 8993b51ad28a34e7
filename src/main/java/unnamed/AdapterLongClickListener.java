/*
 * Forwards a long press on a font row to the adapter's item callback. It passes the row's current
 * position and the font stored at that index in the adapter's list.
 */
package unnamed;

import android.view.View;

public class AdapterLongClickListener implements View.OnLongClickListener {
    public final FontDownloadAdapter adapter;
    public final FontDownloadAdapter.FontViewHolder holder;

    public AdapterLongClickListener(FontDownloadAdapter adapter, FontDownloadAdapter.FontViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        // getAdapterPosition returns -1 while the row has no valid position, such as during a
        // layout change, so the callback and list lookup are skipped then.
        if (FontDownloadAdapter.getItemClickCallback(adapter) != null && holder.getAdapterPosition() != -1) {
            FontDownloadAdapter.getItemClickCallback(adapter).onItemLongClick(holder.getAdapterPosition(), FontDownloadAdapter.getFontList(adapter).get(holder.getAdapterPosition()));
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
