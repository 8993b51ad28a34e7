package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerAdapterBase<VH extends RecyclerView.x> extends RecyclerView.a<VH> {
}
