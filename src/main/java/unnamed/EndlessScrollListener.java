package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.n {
    public final ShapeAdapter owner;
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(ShapeAdapter adapter, LinearLayoutManager layoutManager1) {
        owner = adapter;
        layoutManager = layoutManager1;
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        int totalItem = layoutManager.e();
        if (layoutManager.G() + totalItem >= 20) {
            if (ShapeAdapter.getFavoriteListener(owner) != null) {
                ShapeAdapter.getFavoriteListener(owner).onScrollThresholdChanged(true);
            }
        } else if (ShapeAdapter.getFavoriteListener(owner) != null) {
            ShapeAdapter.getFavoriteListener(owner).onScrollThresholdChanged(false);
        }
        ShapeAdapter.setFirstVisibleItem(owner, layoutManager.j());
        ShapeAdapter.setLastVisibleItem(owner, layoutManager.H());
        if (!ShapeAdapter.getCanLoad() && ShapeAdapter.getFirstVisibleItem(owner) <= ShapeAdapter.getLastVisibleItem(owner) + 10) {
            if (ShapeAdapter.getLoadMoreListener(owner) != null) {
                ShapeAdapter.getLoadMoreListener(owner).onLoadMore(ShapeAdapter.getSpanCountOf(owner), ShapeAdapter.getHasMoreOf(owner));
            }
            ShapeAdapter.setCanLoad(true);
        }
    }
}
