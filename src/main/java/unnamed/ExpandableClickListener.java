/*
 * Click handler bound to one group position of an ExpandableAdapter that toggles that group. It
 * collapses the group if expanded and expands it otherwise, then mirrors the change on the row's
 * view holder.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.template.ExpandableRecyclerView;

public class ExpandableClickListener implements View.OnClickListener {

    public final ExpandableRecyclerView.ExpandableAdapter owner;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ExpandableClickListener(ExpandableRecyclerView.ExpandableAdapter adapter, int position1, RecyclerView.ViewHolder vh) {
        owner = adapter;
        position = position1;
        holder = vh;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so it refers to the group index at
        // bind time.
        if (owner.isGroupExpanded(position)) {
            owner.collapseGroup(position);
            // Only an ExpandableViewHolder gets the collapse or expand call; other holders still
            // see the adapter's state change.
            if (holder instanceof ExpandableRecyclerView.ExpandableViewHolder) {
                ExpandableRecyclerView.ExpandableViewHolder expandableViewHolder = (ExpandableRecyclerView.ExpandableViewHolder) holder;
                expandableViewHolder.collapse();
            }
        } else {
            owner.expandGroup(position);
            if (holder instanceof ExpandableRecyclerView.ExpandableViewHolder) {
                ExpandableRecyclerView.ExpandableViewHolder expandableViewHolder = (ExpandableRecyclerView.ExpandableViewHolder) holder;
                expandableViewHolder.expand();
            }
        }
    }
}
