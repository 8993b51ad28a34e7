package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
    public int spacing;
    
    public GridSpacingDecoration() {
        // Converts 1 dp to pixels once, at construction.
        this.spacing = DisplayUtils.dpToPx(1.0f);
    }
    
    @Override
    public void getItemOffsets(final Rect set, final View view, final RecyclerView recyclerView, final RecyclerView.State u) {
        // GridLayoutManager reports span index -1 for a view with no span yet, so such items get a
        // zero offset.
        if (((GridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex() == -1) {
            set.set(0, 0, 0, 0);
            return;
        }
        set.set(this.spacing, this.spacing, this.spacing, this.spacing);
    }
}
