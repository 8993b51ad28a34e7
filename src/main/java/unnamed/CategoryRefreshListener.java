/*
 * Forwards a swipe-to-refresh gesture to the owning category list fragment, which reloads its
 * categories through a static helper.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CategoryListFragment owner;

    public CategoryRefreshListener(CategoryListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh() {
        CategoryListFragment.callReloadCategories(owner);
    }
}
