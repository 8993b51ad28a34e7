package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Shape list grid: the loading and "load more" rows take the whole width, a shape one column.
 */
public class ShapeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ShapeAdapter2 adapter;
    public final GridLayoutManager layoutManager;

    public ShapeSpanSizeLookup(ShapeAdapter2 adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == adapter.VIEW_TYPE_ITEM ? 1 : layoutManager.getSpanCount();
    }
}
