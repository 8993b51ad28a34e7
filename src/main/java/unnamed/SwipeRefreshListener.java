/*
 * When the user pulls to refresh, calls SampleImageListFragment2.reloadFirstPage for the fragment
 * passed to the constructor.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SampleImageListFragment2 fragment;

    public SwipeRefreshListener(SampleImageListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        SampleImageListFragment2.reloadFirstPage(fragment);
    }
}
