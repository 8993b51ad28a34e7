/*
 * Posted work that removes the trailing element of the shape list screen's items, tells its
 * adapter, and then asks the screen to load more from the given position.
 */
package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

public class DeleteLastItemTask implements Runnable {
    public final StickerListenerAdapter owner;

    public DeleteLastItemTask(StickerListenerAdapter owner, int p) {
        this.owner = owner;
        this.position = p;
    }


    public final int position;

    @Override
    public void run() {
        try {

            if (ObCShapeListActivity.getItems(owner.activity) != null && ObCShapeListActivity.getAdapter(owner.activity) != null) {
                // The list's last slot is removed. The new size equals the removed index: with 5
                // items, index 4 is removed and notifyItemRemoved(4) is sent.
                ObCShapeListActivity.getItems(owner.activity).remove(ObCShapeListActivity.getItems(owner.activity).size() - 1);
                ObCShapeListActivity.getAdapter(owner.activity).notifyItemRemoved(ObCShapeListActivity.getItems(owner.activity).size());

                // The true flag goes along with the stored position to the screen's load-more
                // routine. Any exception in these steps is only printed.
                owner.activity.onLoadMore(position, true);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
