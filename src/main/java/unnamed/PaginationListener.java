/*
 * Reacts to paging and scroll events from SampleImageListFragment's list. An int is a page number
 * to append. It is posted as a PageAppendRunnable to the recycler view's queue and runs later on
 * the main thread. A boolean shows the scroll-to-top button while scrolled and hides it otherwise.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public class PaginationListener implements ValueCallback {

    public final SampleImageListFragment fragment;

    public PaginationListener(SampleImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIntValue(int pageNo) {
        Log.i(SampleImageListFragment.TAG, "onPageAppendClick : " + pageNo);
        SampleImageListFragment.recyclerViewOf(fragment).post(new PageAppendRunnable(this, pageNo));
    }

    @Override
    public void onBoolValue(boolean isScroll) {
        if (isScroll) {
            // Visibility is set only when it differs from the wanted state.
            if (SampleImageListFragment.scrollTopButtonOf(fragment).getVisibility() != View.VISIBLE) {
                SampleImageListFragment.scrollTopButtonOf(fragment).setVisibility(View.VISIBLE);
            }
        } else if (SampleImageListFragment.scrollTopButtonOf(fragment).getVisibility() != View.GONE) {
            SampleImageListFragment.scrollTopButtonOf(fragment).setVisibility(View.GONE);
        }
    }
}
