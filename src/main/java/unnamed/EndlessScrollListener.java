/*
 * Scroll listener for a ShapeAdapter list that, on each scroll, sets a favorite toggle from the
 * scroll depth and may request the next page; a static canLoad flag on ShapeAdapter gates that
 * request.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final ShapeAdapter owner;
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(ShapeAdapter adapter, LinearLayoutManager layoutManager1) {
        owner = adapter;
        layoutManager = layoutManager1;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItem = layoutManager.getChildCount();
        // The toggle gets true once the first visible position plus the number of attached
        // children reaches 20; for example, first 15 with 6 children gives 21.
        if (layoutManager.findFirstVisibleItemPosition() + totalItem >= 20) {
            if (ShapeAdapter.getFavoriteListener(owner) != null) {
                ShapeAdapter.getFavoriteListener(owner).onToggled(true);
            }
        } else if (ShapeAdapter.getFavoriteListener(owner) != null) {
            ShapeAdapter.getFavoriteListener(owner).onToggled(false);
        }
        // The first-visible field receives the total item count, and the check below compares it
        // with the last visible position plus 10; for example, 30 items with last visible 22 gives
        // 30 <= 32, so more items are requested.
        ShapeAdapter.setFirstVisibleItem(owner, layoutManager.getItemCount());
        ShapeAdapter.setLastVisibleItem(owner, layoutManager.findLastVisibleItemPosition());
        if (!ShapeAdapter.getCanLoad() && ShapeAdapter.getFirstVisibleItem(owner) <= ShapeAdapter.getLastVisibleItem(owner) + 10) {
            if (ShapeAdapter.getLoadMoreListener(owner) != null) {
                ShapeAdapter.getLoadMoreListener(owner).onLoadMore(ShapeAdapter.getNextPageOf(owner), ShapeAdapter.getHasMoreOf(owner));
            }
            // Setting the flag makes later scrolls skip the request while it stays true.
            ShapeAdapter.setCanLoad(true);
        }
    }
}
