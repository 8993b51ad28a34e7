package unnamed;

import android.util.Log;
import android.view.View;

import com.bg.covermaker.R;

public class LayerVisibilityClickListener implements View.OnClickListener {

    public final ItemAdapter adapter;
    public final Sticker sticker;
    public final ItemAdapter.ItemSelectionCallback holder;

    public LayerVisibilityClickListener(ItemAdapter adapter, Sticker sticker, ItemAdapter.ItemSelectionCallback holder) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Log.e("LayerAdapter", "onClick: sticker.isStickerVisible() : " + sticker.isLocked());
        if (ItemAdapter.getSelectionCallback(adapter) != null &&
                holder.getAdapterPosition() != -1) {

            sticker.setVisible(!sticker.isVisible());
            holder.icon.setImageResource(sticker.isVisible() ? R.drawable.ic_editor_eye_open : R.drawable.ic_editor_eye_close);
            ItemAdapter.getSelectionCallback(adapter).onStickerChanged(holder.getAdapterPosition(), ItemAdapter.getStickers(adapter).get(holder.getAdapterPosition()));

            Log.e("LayerAdapter", "onClick: sticker.isStickerLock() : " + sticker.isLocked());


        }
    }
}
