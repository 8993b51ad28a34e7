package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchCallback extends kj.a {

    public final ActionCallback handler;

    public ItemTouchCallback(ActionCallback handler) {
        this.handler = handler;
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.a(recyclerView, viewHolder);
        this.handler.onComplete();
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        this.handler.onChange(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void b(RecyclerView.ViewHolder viewHolder, int direction) {
        this.handler.onSelect(viewHolder.getAdapterPosition());
    }

    @Override
    public int c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return kj.a.d(3, 0);
    }
}
