/*
 * Runnable that appends a null item to the fragment's item list and tells the adapter about the
 * insert at the new last position.
 */
package unnamed;

public class ShowProgressRunnable implements Runnable {
    public final SampleImageListFragment2 owner;

    public ShowProgressRunnable(final SampleImageListFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            SampleImageListFragment2.getItems(this.owner).add(null);

            // The position is size minus one after the add; for example, a list with 10 items
            // grows to 11, and the notice is for position 10.
            SampleImageListFragment2.getAdapter(this.owner).notifyItemInserted(SampleImageListFragment2.getItems(this.owner).size() - 1);
        } catch (Throwable io) {
            // Failures, such as a missing list or adapter, are only printed, and the list may then
            // hold the null without the adapter knowing.
            io.printStackTrace();
        }
    }
}
