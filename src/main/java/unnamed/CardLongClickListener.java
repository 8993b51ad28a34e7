/*
 * Turns a long press on a design card into a checked event for the pressed row's current adapter
 * position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Long press on a design of CategoryImageAdapter: reported to its listener as onItemChecked.
 */
public class CardLongClickListener implements View.OnLongClickListener {
    public final CategoryImageAdapter adapter;
    public final CategoryImageAdapter.CardViewHolder holder;

    public CardLongClickListener(CategoryImageAdapter adapter, CategoryImageAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // NO_POSITION means the row is not bound to data right now, so nothing is reported.
        if (CategoryImageAdapter.getListener(adapter) != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            CategoryImageAdapter.getListener(adapter).onItemChecked(holder.getAdapterPosition(), true);
        }
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
