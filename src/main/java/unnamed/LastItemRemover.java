/*
 * Runnable that removes the last entry from SampleImageListFragment's item list and notifies its
 * adapter of that removal.
 */
package unnamed;

public class LastItemRemover implements Runnable {
    public final SampleImageListFragment holder;

    public LastItemRemover(SampleImageListFragment holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            SampleImageListFragment.itemsOf(this.holder).remove(SampleImageListFragment.itemsOf(this.holder).size() - 1);
            // After the removal, size() equals the removed index, so with 5 items index 4 is
            // removed and 4 is notified.
            SampleImageListFragment.adapterOf(this.holder).notifyItemRemoved(SampleImageListFragment.itemsOf(this.holder).size());
        } catch (Throwable e) {
            // An empty list makes remove(-1) throw; that is only printed.
            e.printStackTrace();
        }
    }
}
