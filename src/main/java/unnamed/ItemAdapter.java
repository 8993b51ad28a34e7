/*
 * Lists sticker layers in a RecyclerView, with a preview, a lock toggle and a visibility toggle on
 * each row. Through ActionCallback, onChange moves a layer within the list and tells the move
 * listener, onSelect removes a layer, and onComplete reports that moving has ended. The list
 * passed to the constructor is the one mutated, so its owner sees every move and removal.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

import java.util.Collections;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemSelectionCallback>
        implements ActionCallback {

    public List<Sticker> layers;
    public LayerMoveListener moveListener;
    public LayerSelectionListener selectListener;

    /**
     * The list is kept by reference and may be null, which getItemCount treats as empty.
     */
    public ItemAdapter(List<Sticker> layers) {
        this.layers = layers;
    }

    @Override
    public int getItemCount() {
        if(layers == null){
            return 0;
        }
        return layers.size();
    }

    @Override
    public ItemSelectionCallback onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_layer_list, parent, false);
        return new ItemSelectionCallback(itemView);
    }

    public void setMoveListener(LayerMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setSelectListener(LayerSelectionListener selectListener) {
        this.selectListener = selectListener;
    }

    public static LayerMoveListener getMoveListener(ItemAdapter adapter) {
        return adapter.moveListener;
    }

    public static LayerMoveListener getLongClickListener(ItemAdapter adapter) {
        return adapter.moveListener;
    }

    @Override
    public void onChange(int i, int j) {
        // Moving by adjacent swaps shifts every layer in between by one place: moving from 1 to 3
        // turns A B C D into A C D B, the order that notifyItemMoved describes.
        if (i < j) {
            int k = i;
            while (k < j) {
                Collections.swap(layers, k, k + 1);
                k++;
            }
        } else {
            for (int k = i; k > j; k--) {
                Collections.swap(layers, k, k - 1);
            }
        }
        // The list is already reordered by the time the listener receives the old and new
        // positions.
        notifyItemMoved(i, j);

        if (moveListener != null) {
            moveListener.onMove(i, j);
        }
    }

    @Override
    public void onSelect(int position) {
        // Removes the layer at position from the shared list; an out-of-range position throws.
        layers.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onComplete() {
        if (moveListener != null) {
            moveListener.onMoveCleared();
        }
    }

    @Override
    public void onBindViewHolder(final ItemSelectionCallback holder, int position) {
        final Sticker sticker = layers.get(position);
        holder.bindLayer(sticker);

        holder.thumbView.setOnTouchListener(new TouchActionListener(this, holder));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener2(this, holder));

        // Both icons are set on every bind, because recycled holders keep the previous row's
        // icons.
        holder.lockButton.setImageResource(sticker.isLocked() ?
                R.drawable.ic_editor_lock : R.drawable.ic_editor_unlock);
        holder.visibleButton.setImageResource(sticker.isVisible() ?
                R.drawable.ic_editor_eye_open : R.drawable.ic_editor_eye_close);

        holder.lockButton.setOnClickListener(new LayerLockClickListener(this, sticker, holder));
        holder.visibleButton.setOnClickListener(new LayerVisibilityClickListener(this, sticker, holder));
    }

    class ItemSelectionCallback extends RecyclerView.ViewHolder {
        public ImageView stickerView, thumbView, lockButton, visibleButton;

        public ItemSelectionCallback(View itemView) {
            super(itemView);
            stickerView = itemView.findViewById(R.id.stickerView);
            thumbView = itemView.findViewById(R.id.btnLayerThumb);
            lockButton = itemView.findViewById(R.id.btnStickerLock);
            visibleButton = itemView.findViewById(R.id.btnStickerVisible);
        }

        public void bindLayer(Sticker layer) {
            try {
                // The preview shows a mutated copy, so forcing its alpha to 255 leaves the layer's
                // own drawable unchanged; without a constant state, the original drawable is shown
                // as is.
                Drawable drawable_copy = copyDrawable(layer.getDrawable());
                if (drawable_copy != null) {
                    drawable_copy.setAlpha(255);
                }

                stickerView.setImageDrawable(drawable_copy == null ?
                        layer.getDrawable() : drawable_copy);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final Drawable copyDrawable(Drawable drawable) {
        // Returns null when the drawable cannot be cloned; mutate keeps the copy's state apart
        // from other drawables made from the same source.
        if (drawable.getConstantState() != null) {
            return drawable.getConstantState().newDrawable().mutate();
        }
        return null;
    }

    public interface LayerMoveListener {
        void onMove(int i, int j);
        void onMoveCleared();
        void onStartDrag(RecyclerView.ViewHolder holder);
    }

    public interface LayerSelectionListener {
        void onLayerSelected(int position, Sticker sticker);
        void onLayerToggled(int position, Sticker sticker);
    }
}
