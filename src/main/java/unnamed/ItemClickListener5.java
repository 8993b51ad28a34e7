/*
 * Click handler for one design card: it sends the holder's current adapter position and its Card
 * to MyDesignImageAdapter's listener. The click is ignored when there is no listener or when the
 * position is -1 (RecyclerView.NO_POSITION).
 */
package unnamed;

import android.view.View;

public class ItemClickListener5 implements View.OnClickListener {
    public final MyDesignImageAdapter adapter;
    public final MyDesignImageAdapter.DesignViewHolder holder;
    public final Card card;

    public ItemClickListener5(MyDesignImageAdapter bgImageAdapter, MyDesignImageAdapter.DesignViewHolder designViewHolder, Card card) {
        this.adapter = bgImageAdapter;
        this.holder = designViewHolder;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        if (MyDesignImageAdapter.getListener(this.adapter) != null && this.holder.getAdapterPosition() != -1) {
            MyDesignImageAdapter.getListener(this.adapter).onItemClick(this.holder.getAdapterPosition(), this.card);
        }
    }
}
