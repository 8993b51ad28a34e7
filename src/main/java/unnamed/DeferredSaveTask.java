/*
 * When run, calls PickBackgroundFragment.onImageSelected with the listener's owner, an empty image
 * path and the page index captured at construction.
 */
package unnamed;

public class DeferredSaveTask implements Runnable {

    public final ColorPickListener owner;
    public final int pageIndex;

    public DeferredSaveTask(final ColorPickListener owner, final int pageIndex){
        this.owner=owner;
        this.pageIndex=pageIndex;
    }
    public void run() {
        PickBackgroundFragment.onImageSelected(owner.owner, "", pageIndex);
    }
}
