/*
 * Glide request listener held for an ImageLoader that observes load outcomes without acting on
 * them.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DrawableLoadListener5 implements RequestListener<Drawable> {
    public final ImageLoader holder;

    public DrawableLoadListener5(ImageLoader host) {
        this.holder = host;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> imageTarget2, DataSource dataSource, boolean isFirst) {
        // Returning false lets Glide set the loaded drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException loadException, Object obj, Target<Drawable> imageTarget2, boolean isFirst) {
        // Returning false lets Glide go on to call the target's own failure handling as usual.
        return false;
    }
}
