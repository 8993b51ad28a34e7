/*
 * Runnable that drops the last entry from SampleImageListFragment2's list, tells the adapter, then
 * requests the next page at the stored position.
 */
package unnamed;

import android.util.Log;

public class RemoveLastItemTask2 implements Runnable {

    public final SampleAdapterListener owner;
    public final int position;
    public RemoveLastItemTask2(SampleAdapterListener listener, int position1) {
        owner = listener;
        position = position1;
    }

    @Override
    public void run() {
        try {
            Log.i(SampleImageListFragment2.TAG, "List Size : " + SampleImageListFragment2.getItems(owner.owner).size());
            SampleImageListFragment2.getItems(owner.owner).remove(SampleImageListFragment2.getItems(owner.owner).size() - 1);
            // After removal the size equals the old last index, so this is the removed row's
            // position; on an empty list, remove(-1) throws and onLoadMore is skipped.
            SampleImageListFragment2.getAdapter(owner.owner).notifyItemRemoved(SampleImageListFragment2.getItems(owner.owner).size());
            owner.owner.onLoadMore(position, true);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
