/*
 * Swipe-to-refresh handler that passes each refresh gesture to
 * SampleImageListFragment.resetAndLoadOf for its host fragment.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SampleImageListFragment host;

    public RefreshListener(SampleImageListFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {

        SampleImageListFragment.resetAndLoadOf(host);

    }
}
