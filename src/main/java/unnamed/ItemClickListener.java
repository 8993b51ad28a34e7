/*
 * Click handler for one card in a CategoryImageAdapter. If the adapter's listener is set, it
 * receives the holder's current position and the card bound when this handler was made.
 */
package unnamed;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final CategoryImageAdapter owner;
    public final Card item;
    public final CategoryImageAdapter.CardViewHolder holder;

    public ItemClickListener(CategoryImageAdapter owner, final CategoryImageAdapter.CardViewHolder holder, final Card item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (CategoryImageAdapter.getListener(owner) != null) {
            // The position is read at click time and can be RecyclerView.NO_POSITION (-1) if the
            // holder is no longer bound.
            int position = holder.getAdapterPosition();
            CategoryImageAdapter.getListener(owner).onItemClick(position, this.item);
        }
    }
}
