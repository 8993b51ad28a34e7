/*
 * Runnable that removes the last item from an ObCShapeListActivity's list and notifies its adapter
 * of that removal.
 */
package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

public class HideIndicatorRunnable implements Runnable {
    public final ObCShapeListActivity activity;

    public HideIndicatorRunnable(ObCShapeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (ObCShapeListActivity.getAdapter(activity) != null && ObCShapeListActivity.getItems(activity) != null) {
                ObCShapeListActivity.getItems(activity).remove(ObCShapeListActivity.getItems(activity).size() - 1);
                // After removal the size equals the removed item's index: 5 items become 4 and
                // position 4 is notified. An empty list makes remove(-1) throw, which the catch
                // prints.
                ObCShapeListActivity.getAdapter(activity).notifyItemRemoved(ObCShapeListActivity.getItems(activity).size());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
