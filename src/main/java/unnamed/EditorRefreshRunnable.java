/*
 * Runnable that, when run, rebuilds the owning sticker fragment's view pager through its
 * setupViewPager.
 */
package unnamed;

public class EditorRefreshRunnable implements Runnable {

    public final StickerSubOptFragment owner;

    public EditorRefreshRunnable(StickerSubOptFragment stickerSubOptFragment) {
        owner = stickerSubOptFragment;
    }

    @Override
    public void run() {
        owner.setupViewPager();
    }
}
