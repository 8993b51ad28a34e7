package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.template.ExpandableRecyclerView;

public class ExpandableClickListener implements View.OnClickListener {

    public final ExpandableRecyclerView.ExpandableAdapter owner;
    public final int position;
    public final RecyclerView.x holder;

    public ExpandableClickListener(ExpandableRecyclerView.ExpandableAdapter adapter, int position1, RecyclerView.x vh) {
        owner = adapter;
        position = position1;
        holder = vh;
    }

    @Override
    public void onClick(View v) {
        if (owner.isExpanded(position)) {
            owner.collapse(position);
            if (holder instanceof ExpandableRecyclerView.ExpandableViewHolder) {
                ExpandableRecyclerView.ExpandableViewHolder expandableViewHolder = (ExpandableRecyclerView.ExpandableViewHolder) holder;
                expandableViewHolder.collapse();
            }
        } else {
            owner.expand(position);
            if (holder instanceof ExpandableRecyclerView.ExpandableViewHolder) {
                ExpandableRecyclerView.ExpandableViewHolder expandableViewHolder = (ExpandableRecyclerView.ExpandableViewHolder) holder;
                expandableViewHolder.expand();
            }
        }
    }
}
