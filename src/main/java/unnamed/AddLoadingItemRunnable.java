/*
 * Appends a null placeholder row to the activity's item list and tells its adapter about the
 * insert. The step is skipped when either the adapter or the list is null, and any failure is only
 * printed.
 */
package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

public class AddLoadingItemRunnable implements Runnable {
    public final ObCShapeListActivity activity;

    public AddLoadingItemRunnable(ObCShapeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (ObCShapeListActivity.getAdapter(activity) != null && ObCShapeListActivity.getItems(activity) != null) {
                ObCShapeListActivity.getItems(activity).add(null);
                // The position is read after the add, so with 4 items before, the new null row is
                // reported at index 4.
                ObCShapeListActivity.getAdapter(activity).notifyItemInserted(ObCShapeListActivity.getItems(activity).size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
