package unnamed;

import android.util.Log;
import android.view.View;

public class TemplateItemClickListener implements View.OnClickListener {
    public final ShapeAdapter owner;
    public final ShapeResponse.ImageItem item;
    public final ShapeAdapter.ItemViewHolder holder;

    public TemplateItemClickListener(ShapeAdapter shapeAdapter, ShapeResponse.ImageItem imageItem, ShapeAdapter.ItemViewHolder itemViewHolder) {
        this.owner = shapeAdapter;
        this.item = imageItem;
        this.holder = itemViewHolder;
    }

    @Override
    public void onClick(View view) {
        int newPos = owner.getRecyclerView().getChildLayoutPosition(view);
        ShapeAdapter.ItemViewHolder itemViewHolder = (ShapeAdapter.ItemViewHolder) this.owner.getRecyclerView().findViewHolderForAdapterPosition(owner.getSelectedPosition());
        if (itemViewHolder != null) {
            if (itemViewHolder != null) {
                itemViewHolder.getMainView().setBackgroundColor(owner.getBackgroundColor());
            }
        }
        if (owner.getItemClickListener() != null) {
            if (this.item.getIsFree().intValue() == 1 || AdsManager.getInstance().isEnabled()) {
                owner.getItemClickListener().onItemClick(item.getOriginalImg());
                owner.setSelectedPosition(newPos);
                holder.getMainView().setBackground(owner.getBackground());
                PrefsManager.getInstance().setSelected(newPos);
            } else if (owner.getDisplayOptions() != null) {
                Log.i(ShapeAdapter.getTag(), "onClick: goto purchase screen");
                owner.getDisplayOptions().openPurchaseScreen();
            }
        }
    }
}
