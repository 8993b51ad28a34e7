/*
 * Abstract base RecyclerView adapter whose setAdapterListener throws a NullPointerException when
 * called, because throw null raises one.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public void setAdapterListener(AdapterListener listener) {
        throw null;
    }

}
