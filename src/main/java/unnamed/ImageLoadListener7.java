/*
 * Image request listener tied to an ads cache owner that takes no action when a load succeeds or
 * fails.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class ImageLoadListener7 implements ImageRequestListener<Drawable> {
    public final AdsCacheDao owner;

    public ImageLoadListener7(AdsCacheDao owner) {
        this.owner = owner;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        // Both callbacks return false, so neither one marks the event as consumed.
        return false;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {

        return false;
    }
}
