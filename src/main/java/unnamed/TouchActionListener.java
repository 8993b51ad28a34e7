/*
 * Starts a drag on ACTION_DOWN by passing the row's item to the adapter's move listener. It
 * returns false, so the touch is not consumed and the view goes on to handle it normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class TouchActionListener implements View.OnTouchListener {

    public final ItemAdapter owner;
    public final ItemAdapter.ItemSelectionCallback item;

    public TouchActionListener(ItemAdapter owner, ItemAdapter.ItemSelectionCallback item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ItemAdapter.getMoveListener(this.owner).onStartDrag(this.item);
        }
        return false;
    }

}
