/*
 * Turns RecyclerView drag gestures into ActionCallback calls: each move reports the source and
 * target adapter positions through onChange, and the end of any interaction reports onComplete.
 * Long-press drag and swipe are disabled, so a drag starts only when the owner calls
 * ItemTouchHelper.startDrag.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    public final ActionCallback handler;

    public ItemTouchCallback(ActionCallback handler) {
        this.handler = handler;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        this.handler.onComplete();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        this.handler.onChange(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking the
        // dragged item from its new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        this.handler.onSelect(viewHolder.getAdapterPosition());
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 3 is UP | DOWN (1 | 2) as drag flags with no swipe flags, so items can only be dragged
        // vertically.
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }
}
