/*
 * Click handler for a category image item that sends the holder's position at click time and its
 * SampleItem to the adapter's listener. Nothing happens when no listener is set.
 */
package unnamed;

import android.view.View;

public class ItemClickListener6 implements View.OnClickListener {

    public final CategoryImageAdapter2 adapter;
    public final CategoryImageAdapter2.ItemViewHolder holder;
    public final SampleItem sampleItem;

    public ItemClickListener6(CategoryImageAdapter2 adapter, CategoryImageAdapter2.ItemViewHolder holder, SampleItem sampleItem) {

        this.adapter = adapter;
        this.holder = holder;
        this.sampleItem = sampleItem;
    }

    @Override
    public void onClick(View view) {

        if (CategoryImageAdapter2.getAdapterListener(adapter) != null) {

            CategoryImageAdapter2.getAdapterListener(adapter).onItemClick(holder.getAdapterPosition(), sampleItem);
        }
    }
}
