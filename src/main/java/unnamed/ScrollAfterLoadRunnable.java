/*
 * Appends a "load more" marker row (an ImageItem with image id -11) to the shape list activity's
 * items and tells the adapter of the insert. Nothing is added if the last item already is that
 * marker. Nothing runs without both the list and the adapter, and any exception is only printed.
 */
package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

/**
 * Shape list screen: puts the "load more" row (image id -11) at the end of the list, once.
 */
public class ScrollAfterLoadRunnable implements Runnable {

    public final ObCShapeListActivity activity;

    public ScrollAfterLoadRunnable(ObCShapeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (ObCShapeListActivity.getItems(activity) != null && ObCShapeListActivity.getAdapter(activity) != null) {
                int size = ObCShapeListActivity.getItems(activity).size();
                // The marker is added when the list is empty, the last item is null, its id is
                // null, or its id isn't -11, so two calls in a row still leave a single marker.
                if (size == 0 || ObCShapeListActivity.getItems(activity).get(size - 1) == null
                        || ObCShapeListActivity.getItems(activity).get(size - 1).getImgId() == null
                        || ObCShapeListActivity.getItems(activity).get(size - 1).getImgId() != -11) {
                    ObCShapeListActivity.getItems(activity).add(new ShapeModel.ImageItem(-11));
                    // The inserted position is the new last index, equal to the old size.
                    ObCShapeListActivity.getAdapter(activity).notifyItemInserted(ObCShapeListActivity.getItems(activity).size() - 1);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
