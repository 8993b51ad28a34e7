/*
 * Click handler built at bind time that captures the adapter, advertised item, position and
 * holder, and forwards each click to OtherItemsAdapter.performItemClick with those values.
 */
package unnamed;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {
    public final OtherItemsAdapter owner;
    public final OtherItemsAdapter.AppViewHolder holder;
    public final int position;
    public final AdvertiseItem item;

    public ItemClickListener2(OtherItemsAdapter adapter, AdvertiseItem item, int i, OtherItemsAdapter.AppViewHolder itemHolder) {
        owner = adapter;
        this.item = item;
        position = i;
        holder = itemHolder;
    }

    @Override
    public void onClick(View view) {
        OtherItemsAdapter.performItemClick(owner, item, position, holder);
    }
}
