/*
 * Runnable that drops the last entry of ShapeListFragment's item list and notifies the adapter at
 * the index it held. It then calls onLoadMore with the stored position and true. After removal the
 * list size equals the removed index, which is why size() is passed to notifyItemRemoved. Any
 * failure is printed.
 */
package unnamed;

import android.util.Log;

public class RemoveLoadingTask implements Runnable {
    public final ShapeFooterListener owner;
    public final int position;

    public RemoveLoadingTask(ShapeFooterListener listener, int i) {
        owner = listener;
        position = i;
    }

    @Override
    public void run() {
        try {
            if (ShapeListFragment.getItems(owner.fragment) != null) {
                String tag = ShapeListFragment.getLogTag();
                Log.i(tag, "List Size : " + ShapeListFragment.getItems(owner.fragment).size());
                ShapeListFragment.getItems(owner.fragment).remove(ShapeListFragment.getItems(owner.fragment).size() - 1);
                ShapeListFragment.getAdapter(owner.fragment).notifyItemRemoved(ShapeListFragment.getItems(owner.fragment).size());
                owner.fragment.onLoadMore(position, true);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
