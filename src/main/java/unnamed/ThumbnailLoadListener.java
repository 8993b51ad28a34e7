package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Hides the item's progress bar once the image load has finished or failed.
 */
public class ThumbnailLoadListener implements wr<Drawable> {
    public final StickerAdapter owner;
    public final StickerAdapter.StickerViewHolder holder;

    public ThumbnailLoadListener(StickerAdapter stickerAdapter, StickerAdapter.StickerViewHolder stickerViewHolder) {
        owner = stickerAdapter;
        holder = stickerViewHolder;
    }

    @Override
    public boolean a(ko e, Object model, Jr<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, Jr<Drawable> target, en dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
