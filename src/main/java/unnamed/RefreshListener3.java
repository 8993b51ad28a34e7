/*
 * Passes a SwipeRefreshLayout pull-to-refresh to FreeFontFragment.onSwipeRefresh for the fragment
 * given at construction.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener3 implements SwipeRefreshLayout.OnRefreshListener {
    public final FreeFontFragment owner;
    public RefreshListener3(FreeFontFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        FreeFontFragment.accessFetchFontFamilies(owner);
    }
}
