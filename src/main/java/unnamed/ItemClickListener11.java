/*
 * Click handler for the sticker list's add-new card. It passes the holder's add card and position
 * 0 to the adapter's add listener.
 */
package unnamed;

import android.view.View;

public class ItemClickListener11 implements View.OnClickListener {


    public final StickerAdapter owner;
    public final StickerAdapter.AddNewViewHolder holder;

    public ItemClickListener11(StickerAdapter owner, StickerAdapter.AddNewViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no add listener set, the click does nothing.
        if (StickerAdapter.getAddListener(owner) != null) {
            StickerAdapter.getAddListener(owner).onItemClick(StickerAdapter.AddNewViewHolder.getAddCard(holder), 0);
        }
    }
}
