/*
 * Appends a placeholder row to the owner's list and tells its adapter, printing any failure
 * instead of letting it escape.
 */
package unnamed;

public class InsertPlaceholderTask implements Runnable {
   public final SampleImageListFragment owner;

   public InsertPlaceholderTask(SampleImageListFragment owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      try {
         // a null item stands for the loading row at the end of the list
         SampleImageListFragment.itemsOf(owner).add(null);
         // The inserted index is size minus one, so a list of one item before the add reports
         // index 1.
         SampleImageListFragment.adapterOf(owner).notifyItemInserted(
               SampleImageListFragment.itemsOf(owner).size() - 1);
      }
      catch (Throwable e) {
         e.printStackTrace();
      }
   }
}
