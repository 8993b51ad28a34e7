/*
 * Runs later to go to the final screen with the eraser's saved image path, then reloads if a
 * reload is pending.
 */
package unnamed;

public class DelayedRefreshTask implements Runnable {
   public final EraserFragment owner;

   public DelayedRefreshTask(EraserFragment owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      EraserFragment.goToFinalScreenFor(owner, EraserFragment.getSavedImagePath(this.owner));
      EraserFragment.reloadIfPendingFor(this.owner);
   }
}
