/*
 * Removes the last item of the list and tells the adapter which position went.
 */
package unnamed;

public class RemoveLastItemTask implements Runnable {
   public final SampleImageListFragment2 owner;

   public RemoveLastItemTask(SampleImageListFragment2 owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      try {
         // Example: with 5 items index 4 goes, and the size is then 4, the removed position. An
         // empty list makes remove(-1) throw, which is printed and skipped.
         SampleImageListFragment2.getItems(this.owner).remove(SampleImageListFragment2.getItems(this.owner).size() - 1);
         SampleImageListFragment2.getAdapter(this.owner).notifyItemRemoved(SampleImageListFragment2.getItems(this.owner).size());
      } catch (Throwable t) {
         t.printStackTrace();
      }
   }
}
