/*
 * Click listener built for one row of OtherItemsAdapter. It captures the item, its position and
 * its view holder when created, and on click hands all three, with the adapter, to the static
 * performItemClick.
 */
package unnamed;

import android.view.View;

public class ItemClickListener10 implements View.OnClickListener {
    public final OtherItemsAdapter adapter;
    public final AdvertiseItem item;
    /**
     * This is the position at creation time; it does not follow the row if items move without the
     * row being rebound.
     */
    public final int position;
    public final OtherItemsAdapter.AppViewHolder holder;

    public ItemClickListener10(OtherItemsAdapter adapter, AdvertiseItem item, int position, OtherItemsAdapter.AppViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        OtherItemsAdapter.performItemClick(adapter,item,position,holder);

    }
}
