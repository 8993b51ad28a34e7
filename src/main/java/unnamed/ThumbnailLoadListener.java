/*
 * Glide request listener bound to one sticker row's view holder, so only that row's spinner
 * changes. The adapter reference is stored but not read here.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Hides the item's progress bar once the image load has finished or failed.
 */
public class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final StickerAdapter owner;
    public final StickerAdapter.StickerViewHolder holder;

    public ThumbnailLoadListener(StickerAdapter stickerAdapter, StickerAdapter.StickerViewHolder stickerViewHolder) {
        owner = stickerAdapter;
        holder = stickerViewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on to handle the failure on the target as usual, for
        // example with an error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide set the drawable on the target itself; true would mean this
        // listener had done so.
        return false;
    }
}
