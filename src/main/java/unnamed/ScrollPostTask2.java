package unnamed;

/**
 * Shape panel: takes the loading row (the last, null item) off the list when no page is to be loaded.
 */
public class ScrollPostTask2 implements Runnable {

    public final ShapeListFragment owner;

    public ScrollPostTask2(ShapeListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        try {
            if (ShapeListFragment.getItems(owner) != null && ShapeListFragment.getAdapter(owner) != null) {
                ShapeListFragment.getItems(owner).remove(ShapeListFragment.getItems(owner).size() - 1);
                ShapeListFragment.getAdapter(owner).notifyItemRemoved(ShapeListFragment.getItems(owner).size());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
