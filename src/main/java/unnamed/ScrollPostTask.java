package unnamed;

public class ScrollPostTask implements Runnable {
    public final ShapeListFragment owner;

    public ScrollPostTask(ShapeListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        try {
            // a null item shows the loading row at the end of the list
            if (ShapeListFragment.getItems(owner) != null && ShapeListFragment.getAdapter(owner) != null) {
                ShapeListFragment.getItems(owner).add(null);
                ShapeListFragment.getAdapter(owner).notifyItemInserted(ShapeListFragment.getItems(owner).size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
