/*
 * Glide listener for one gallery cell. It hides that cell's progress bar whether the drawable load
 * fails or succeeds, so the spinner stops once the request ends either way.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DrawableLoadListener implements RequestListener<Drawable> {

    public final GalleryAdapter adapter;

    public final GalleryAdapter.ViewHolder viewHolder;

    public DrawableLoadListener(GalleryAdapter adapter, GalleryAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        GalleryAdapter.ViewHolder.getProgressBar(viewHolder).setVisibility(View.GONE);
        // Returning false leaves Glide's own failure handling in place, so the target still gets
        // its error drawable, if one is set.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        GalleryAdapter.ViewHolder.getProgressBar(viewHolder).setVisibility(View.GONE);
        // Returning false lets Glide go on to set the drawable on the target. Returning true would
        // mean this listener had already done that.
        return false;
    }
}
