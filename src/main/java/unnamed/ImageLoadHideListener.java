/*
 * Glide listener that hides a category card's progress bar once its image load ends, whether it
 * succeeds or fails.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadHideListener implements RequestListener<Drawable> {
    public final CategoryImageAdapter adapter;
    public final CategoryImageAdapter.CardViewHolder holder;

    public ImageLoadHideListener(CategoryImageAdapter adapter, CategoryImageAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Hiding the bar on failure as well keeps the spinner from staying visible when no image
        // will arrive.
        CategoryImageAdapter.CardViewHolder.getProgressBar(this.holder).setVisibility(View.GONE);
        // Returning false lets Glide still deliver the error placeholder to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        CategoryImageAdapter.CardViewHolder.getProgressBar(this.holder).setVisibility(View.GONE);
        // Returning false lets Glide still set the loaded drawable on the target as usual.
        return false;
    }
}
