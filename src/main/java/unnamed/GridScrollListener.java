/*
 * Scroll listener for ShapeAdapter2's grid. On each scroll it toggles the adapter's load-more
 * listener by a threshold, stores the item count and last visible position on the adapter, and may
 * request the next page.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridScrollListener extends RecyclerView.OnScrollListener {

    public final ShapeAdapter2 owner;
    public final GridLayoutManager layoutManager;

    public GridScrollListener(ShapeAdapter2 owner, GridLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int firstVisibleItemPosition = layoutManager.getChildCount();

        int visibleItemCount = layoutManager.findFirstVisibleItemPosition();
        // Child count plus first visible position, for example 8 + 12 = 20, reaches the threshold
        // and toggles on. 8 + 5 = 13 toggles off.
        int totalItemCount = firstVisibleItemPosition + visibleItemCount;

        if (totalItemCount >= 20) {
            if (ShapeAdapter2.getLoadMoreListener(owner) != null)
                ShapeAdapter2.getLoadMoreListener(owner).onToggled(true);

        } else if (ShapeAdapter2.getLoadMoreListener(owner) != null)
            ShapeAdapter2.getLoadMoreListener(owner).onToggled(false);

        // The stored "first" value is the adapter's total item count, which the load check below
        // compares against the last visible position.
        ShapeAdapter2.setFirstVisibleItem(owner, layoutManager.getItemCount());
        ShapeAdapter2.setLastVisibleItem(owner, layoutManager.findLastVisibleItemPosition());



        // request the next page once, when the end of the list comes within 10 items
        if (!ShapeAdapter2.getCanLoad() && ShapeAdapter2.getFirstVisibleItem(owner) <= ShapeAdapter2.getLastVisibleItem(owner) + 10) {
            if (ShapeAdapter2.getClickListener(owner) != null) {
                ShapeAdapter2.getClickListener(owner).onLoadMore(ShapeAdapter2.getNextPageFrom(owner), ShapeAdapter2.getHasMoreFrom(owner));
            }
            // The canLoad flag is read and set without an adapter argument. Once set, later
            // scrolls skip the request until something clears it.
            ShapeAdapter2.setCanLoad(true);
        }
    }
}
