/*
 * Listener for the shape list screen. A selected page index is handed to a DeleteLastItemTask
 * posted onto the list view, and the toggle callback shows or hides the bottom-to-top button.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

public class StickerListenerAdapter implements PageAppendListener {

    public final ObCShapeListActivity activity;

    public StickerListenerAdapter(ObCShapeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int newPageIndex) {
        Log.i(ObCShapeListActivity.getTag(), "onPageAppendClick : " + newPageIndex);

        // Posting runs the task on the UI thread after work already queued on the view. The task
        // is skipped when the list view is null.
        if (ObCShapeListActivity.getShapeListView(activity) != null) {
            ObCShapeListActivity.getShapeListView(activity).post(new DeleteLastItemTask(this, newPageIndex));
        }
    }

    @Override
    public void onToggled(boolean visible) {
        // Visibility is set only when it differs from the current value, so repeated toggles with
        // the same state make no view changes.
        if (visible) {
            if (ObCShapeListActivity.getBtnBottomTop(activity).getVisibility() != View.VISIBLE) {
                ObCShapeListActivity.getBtnBottomTop(activity).setVisibility(View.VISIBLE);
            }
        } else {
            if (ObCShapeListActivity.getBtnBottomTop(activity).getVisibility() != View.GONE) {
                ObCShapeListActivity.getBtnBottomTop(activity).setVisibility(View.GONE);
            }
        }
    }
}
