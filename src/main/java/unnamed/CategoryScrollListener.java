package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a template list: shows the scroll-to-top button once the first row has
 * scrolled away, and asks for the next page when the last row comes into view while the adapter
 * has more pages and no page is loading.
 */
public class CategoryScrollListener extends RecyclerView.OnScrollListener {

    public final CategoryImageAdapter2 adapter;
    public final LinearLayoutManager layoutManager;

    public CategoryScrollListener(CategoryImageAdapter2 adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int first = CategoryImageAdapter2.setFirstVisible(adapter, layoutManager.findFirstVisibleItemPosition());
        CategoryImageAdapter2.setVisibleCount(adapter, layoutManager.getChildCount());
        if (CategoryImageAdapter2.getValueCallback(adapter) != null) {
            CategoryImageAdapter2.getValueCallback(adapter).onBoolValue(first > 0);
        }
        int last = layoutManager.findLastVisibleItemPosition();
        if (last >= 0 && last >= layoutManager.getItemCount() - 1
                && CategoryImageAdapter2.getLoadEnabled(adapter) && adapter.getHasMore()) {
            CategoryImageAdapter2.setLoadEnabled(adapter, false);
            if (CategoryImageAdapter2.getLoadMoreListener(adapter) != null) {
                CategoryImageAdapter2.getLoadMoreListener(adapter).onLoadMore(adapter.getPage(), adapter.getHasMore());
            }
        }
    }
}
