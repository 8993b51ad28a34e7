/*
 * Glide calls it when a row's preview load ends, and both outcomes hide that row's spinner, which
 * it reaches through the view holder passed in.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides a template row's progress bar once its preview image has loaded or failed.
 */
public class CategoryImageLoadListener implements RequestListener<Drawable> {

    public final CategoryImageAdapter2.ItemViewHolder holder;

    public CategoryImageLoadListener(CategoryImageAdapter2.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false in both methods lets Glide go on and set the image or the error on the
        // target, as it does without a listener.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
