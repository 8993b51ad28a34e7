package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Long press on a design of My Designs: reported like its menu button, as onItemChecked (opens the
 * options sheet).
 */
public class DesignLongClickListener implements View.OnLongClickListener {
    public final MyDesignImageAdapter adapter;
    public final MyDesignImageAdapter.DesignViewHolder holder;

    public DesignLongClickListener(MyDesignImageAdapter adapter, MyDesignImageAdapter.DesignViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (MyDesignImageAdapter.getListener(adapter) != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            MyDesignImageAdapter.getListener(adapter).onItemChecked(holder.getAdapterPosition(), true);
        }
        return true;
    }
}
