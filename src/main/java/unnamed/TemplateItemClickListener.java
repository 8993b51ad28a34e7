/*
 * Handles a tap on a shape in the shape adapter. The previously selected cell's background is
 * reset first. A free shape, or any shape while ads are enabled, is sent to the adapter's listener
 * and marked selected both on screen and in stored preferences. Otherwise a sign-up screen is
 * shown when display options exist.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public class TemplateItemClickListener implements View.OnClickListener {
    public final ShapeAdapter owner;
    public final ShapeModel.ImageItem item;
    public final ShapeAdapter.ItemViewHolder holder;

    public TemplateItemClickListener(ShapeAdapter shapeAdapter, ShapeModel.ImageItem imageItem, ShapeAdapter.ItemViewHolder itemViewHolder) {
        this.owner = shapeAdapter;
        this.item = imageItem;
        this.holder = itemViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The tapped view's layout position becomes the new selection; it is read before the old
        // highlight is cleared.
        int newPos = ShapeAdapter.getRecyclerView(owner).getChildLayoutPosition(view);
        // The old holder is null when the previously selected row is off screen, and then only the
        // new highlight is applied.
        ShapeAdapter.ItemViewHolder itemViewHolder = (ShapeAdapter.ItemViewHolder) ShapeAdapter.getRecyclerView(this.owner).findViewHolderForAdapterPosition(ShapeAdapter.getSelectedPosition(owner));
        if (itemViewHolder != null) {
            if (itemViewHolder != null) {
                itemViewHolder.getMainView().setBackgroundColor(ShapeAdapter.getBackgroundColor(owner));
            }
        }
        if (ShapeAdapter.getItemClickListener(owner) != null) {
            // isFree equal to 1, or ads being enabled, unlocks the shape; for example, isFree 0
            // with ads disabled goes to the sign-up branch and leaves the selection unchanged.
            if (this.item.getIsFree().intValue() == 1 || AdsManager.getInstance().isEnabled()) {
                ShapeAdapter.getItemClickListener(owner).onFeedbackSubmitted(item.getOriginalImg());
                ShapeAdapter.setSelectedPosition(owner, newPos);
                holder.getMainView().setBackground(ShapeAdapter.getBackground(owner));
                PrefsManager.getInstance().setSelected(newPos);
            } else if (ShapeAdapter.getDisplayOptions(owner) != null) {
                Log.i(ShapeAdapter.getTag(), "onClick: goto purchase screen");
                ShapeAdapter.getDisplayOptions(owner).showSignUpScreen();
            }
        }
    }
}
