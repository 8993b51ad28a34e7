/*
 * An abstract RecyclerView.Adapter base that adds nothing; subclasses supply every adapter method.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdapterBase<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
