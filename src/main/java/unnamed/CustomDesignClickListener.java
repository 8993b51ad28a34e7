package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tap on the "Custom Design" header card of My Designs: reported to the listener as
 * onItemClick(view, position) (opens the size presets).
 */
public class CustomDesignClickListener implements View.OnClickListener {
    public final MyDesignImageAdapter adapter;
    public final MyDesignImageAdapter.CategoryViewHolder holder;

    public CustomDesignClickListener(MyDesignImageAdapter adapter, MyDesignImageAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (MyDesignImageAdapter.getListener(adapter) != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            MyDesignImageAdapter.getListener(adapter).onItemClick(view, holder.getAdapterPosition());
        }
    }
}
