/*
 * Turns a long press on an adapter row into a drag request, passing this row's selection callback
 * to the adapter's long-click listener when one is set.
 */
package unnamed;

import android.view.View;

public class ItemLongClickListener2 implements View.OnLongClickListener {

    public final ItemAdapter.ItemSelectionCallback callback;
    public final ItemAdapter owner;

    public ItemLongClickListener2(ItemAdapter ItemAdapter, ItemAdapter.ItemSelectionCallback callback) {

        this.owner = ItemAdapter;
        this.callback = callback;
    }
    @Override
    public boolean onLongClick(View view) {
        if (ItemAdapter.getLongClickListener(this.owner) != null) {
            ItemAdapter.getLongClickListener(this.owner).onStartDrag(this.callback);
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
