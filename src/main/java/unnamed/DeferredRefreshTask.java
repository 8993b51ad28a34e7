/*
 * Runnable that calls refreshLayers on its EditorFragment, so the refresh can be handed off to run
 * later.
 */
package unnamed;

public class DeferredRefreshTask implements Runnable {
    public final EditorFragment owner;

    public DeferredRefreshTask(EditorFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshLayers();
    }
}
