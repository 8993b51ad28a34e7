package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.h
{
    public int spacing;
    
    public GridSpacingDecoration() {
        this.spacing = DisplayUtils.dpToPx(1.0f);
    }
    
    @Override
    public void a(final Rect set, final View view, final RecyclerView recyclerView, final RecyclerView.u u) {
        if (((GridLayoutManager.b)view.getLayoutParams()).a() == -1) {
            set.set(0, 0, 0, 0);
            return;
        }
        set.set(this.spacing, this.spacing, this.spacing, this.spacing);
    }
}
