/*
 * Glide listener for a shape preview row. If the first image fails, it only hides the progress
 * bar. Once that image is ready, it starts a second load of the adapter's preview URL into the
 * preview view and shows that view. The second load uses a PreviewLoadCallback wrapping this
 * listener.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageLoadListener6 implements RequestListener<Drawable> {

    public final ShapeAdapter2.PreviewHolder holder;

    public StickerImageLoadListener6(ShapeAdapter2.PreviewHolder previewHolder) {
        this.holder = previewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException loadException, Object obj, Target<Drawable> target, boolean z) {
        holder.getProgressBar().setVisibility(View.GONE);
        // Returning false leaves Glide to update the target as usual on failure.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
        ShapeAdapter2.getImageLoader(holder.adapter).load(holder.getPreviewView(), ShapeAdapter2.getPreviewUrl(holder.adapter), new PreviewLoadCallback(this), false);
        holder.getPreviewView().setVisibility(View.VISIBLE);
        // Returning false lets Glide set the ready drawable on its target as usual.
        return false;
    }
}
