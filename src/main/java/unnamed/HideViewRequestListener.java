/*
 * Glide listener that hides a row's loading view as soon as its image request ends, whether the
 * load succeeded or failed. It leaves the result for Glide to deliver.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

public class HideViewRequestListener implements RequestListener<Drawable> {

    public final ImageAdapter holder;
    public final ImageAdapter.ImageViewHolder viewHolder;

    public HideViewRequestListener(ImageAdapter holder, ImageAdapter.ImageViewHolder viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Hiding the view on failure as well keeps the spinner from staying up on rows whose image
        // never arrives.
        ImageAdapter.ImageViewHolder.getLoadingView(viewHolder).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageAdapter.ImageViewHolder.getLoadingView(viewHolder).setVisibility(View.GONE);
        // Returning false keeps Glide's normal handling, so the drawable still reaches the target.
        return false;
    }
}
