/*
 * Glide request listener for a shape list cell's image. It hides the progress bar of the holder
 * reached through the wrapped listener, on success and on failure alike. Both callbacks return
 * false, so Glide still handles the result on the target itself.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shape list cell: hides the cell's progress bar once the image to crop is shown under the shape.
 */
public class PreviewLoadCallback implements RequestListener<Drawable> {

    /**
     * The holder's progress bar is looked up through this listener each time a callback fires.
     */
    public final StickerImageLoadListener6 listener;

    public PreviewLoadCallback(StickerImageLoadListener6 listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        listener.holder.getProgressBar().setVisibility(View.GONE);
        // Returning false leaves the failure to Glide's normal handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        listener.holder.getProgressBar().setVisibility(View.GONE);
        // Returning false lets Glide put the drawable on the target; true would mean this listener
        // had to show it.
        return false;
    }
}
