/*
 * When run, asks the owning editor fragment to show a hint about the lock icon.
 */
package unnamed;

public class LockHintRunnable implements Runnable {
   public final EditorFragment owner;

   public LockHintRunnable(EditorFragment owner) {
      this.owner = owner;
   }

   @Override public void run() {
      EditorFragment.showMessage(owner, "Click on lock icon to fix position");
   }
}
