/*
 * Image request listener tied to an ads cache owner that takes no action when a load succeeds or
 * fails.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener7 implements RequestListener<Drawable> {
    public final AdsCacheDao owner;

    public ImageLoadListener7(AdsCacheDao owner) {
        this.owner = owner;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        // Both callbacks return false, so neither one marks the event as consumed.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

        return false;
    }
}
