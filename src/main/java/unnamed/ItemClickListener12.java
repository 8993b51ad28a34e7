/*
 * Click listener for one child row of an expandable list that keeps the group and child positions
 * given at bind time.
 */
package unnamed;

import android.view.View;

import com.ui.template.ExpandableRecyclerView;

public class ItemClickListener12 implements View.OnClickListener {
    public final ExpandableRecyclerView.ExpandableAdapter listener;
    public final int childPosition;
    public final int position;

    public ItemClickListener12(ExpandableRecyclerView.ExpandableAdapter listener, int position, int childPosition) {
        this.listener = listener;
        this.position = position;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // The callback is looked up at click time, so one set after binding is used, and with none
        // set the click is ignored.
        if (ExpandableRecyclerView.ExpandableAdapter.getCallback(listener) != null) {
            ExpandableRecyclerView.ExpandableAdapter.getCallback(listener).onChildClick(position, childPosition);
        }
    }
}
