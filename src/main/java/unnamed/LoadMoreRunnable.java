/*
 * Adds a -11 placeholder item to the end of a SampleImageListFragment's list and tells that
 * fragment's adapter about the insertion.
 */
package unnamed;

public class LoadMoreRunnable implements Runnable {
    public final SampleImageListFragment host;
    public LoadMoreRunnable(SampleImageListFragment host) {
        this.host = host;
    }

    @Override
    public void run(){

        // A null last item skips the add; a last item with a null id throws, and that or any other
        // Throwable is printed and swallowed, so run never throws.
        try {
            // Appends a placeholder item with id -11 unless the list already ends with one
            if (SampleImageListFragment.itemsOf(host).size() == 0 || SampleImageListFragment.itemsOf(host).get(SampleImageListFragment.itemsOf(host).size() - 1) != null
                    && SampleImageListFragment.itemsOf(host).get(SampleImageListFragment.itemsOf(host).size() - 1).getJsonId().intValue() != -11) {
                SampleImageListFragment.itemsOf(host).add(new SampleItem(-11));
                // The index passed is the new last position, so the adapter inserts just that one
                // row.
                SampleImageListFragment.adapterOf(host).notifyItemInserted(SampleImageListFragment.itemsOf(host).size() - 1);
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }

    }
}
