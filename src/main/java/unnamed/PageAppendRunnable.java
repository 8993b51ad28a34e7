package unnamed;

import android.util.Log;

/**
 * Tap on the "load more" row of a category's template page: removes that row and loads the page.
 */
public class PageAppendRunnable implements Runnable {

    public final PaginationListener owner;
    public final int page;

    public PageAppendRunnable(PaginationListener owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            Log.i(SampleImageListFragment.TAG, "List Size : " + SampleImageListFragment.itemsOf(owner.fragment).size());
            SampleImageListFragment.itemsOf(owner.fragment).remove(SampleImageListFragment.itemsOf(owner.fragment).size() - 1);
            SampleImageListFragment.adapterOf(owner.fragment).notifyItemRemoved(SampleImageListFragment.itemsOf(owner.fragment).size());
            owner.fragment.onLoadMore(page, true);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
