/*
 * Deferred task that clears EraserFragment's static menu-invalidation flag and rebuilds the
 * options menu if the fragment is still added to a live activity.
 */
package unnamed;

public class DelayedRunnable implements Runnable {
    public final EraserFragment owner;

    public DelayedRunnable(EraserFragment eraserFragment) {
        this.owner = eraserFragment;
    }

    @Override
    public void run() {
        // The flag is reset even when the menu is not rebuilt.
        EraserFragment.isOptionsMenuInvalidated = false;
        if (ActivityUtils.isActivityAlive(EraserFragment.getActivity3(this.owner)) && this.owner.isAdded()) {
            EraserFragment.getActivity3(this.owner).supportInvalidateOptionsMenu();
        }
    }
}
