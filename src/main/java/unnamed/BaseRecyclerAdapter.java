/*
 * Empty abstract RecyclerView adapter base that only fixes the view-holder type bound.
 */
package unnamed;

public abstract class BaseRecyclerAdapter<VH extends androidx.recyclerview.widget.RecyclerView.ViewHolder> extends androidx.recyclerview.widget.RecyclerView.Adapter<VH> {
}
