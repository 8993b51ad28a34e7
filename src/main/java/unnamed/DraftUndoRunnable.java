/*
 * Makes sure the owner's item list ends with a SampleItem whose json id is -11, appending one and
 * telling the adapter about the insertion when it is missing.
 */
package unnamed;

public class DraftUndoRunnable implements Runnable {
    public final SampleImageListFragment2 owner;

    public DraftUndoRunnable(SampleImageListFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        try {
            // Append the -11 placeholder item unless the list already ends with one
            if (SampleImageListFragment2.getItems(owner).size() == 0) {
                SampleImageListFragment2.getItems(owner).add(new SampleItem(-11));
                // After the add, the new item sits at size - 1, for example index 0 when the list
                // was empty.
                SampleImageListFragment2.getAdapter(owner).notifyItemInserted(SampleImageListFragment2.getItems(owner).size() - 1);
            } else if (SampleImageListFragment2.getItems(owner).get(SampleImageListFragment2.getItems(owner).size() - 1) == null) {
                // A null last item leaves the list unchanged.
                return;
            } else if (((SampleItem) SampleImageListFragment2.getItems(owner).get(SampleImageListFragment2.getItems(owner).size() - 1)).getJsonId().intValue() != -11) {
                SampleImageListFragment2.getItems(owner).add(new SampleItem(-11));
                SampleImageListFragment2.getAdapter(owner).notifyItemInserted(SampleImageListFragment2.getItems(owner).size() - 1);
            }
        } catch (Throwable e) {
            // Any Throwable is printed, not thrown, including a ClassCastException from the cast
            // when the last item is not a SampleItem.
            e.printStackTrace();
        }
    }
}
