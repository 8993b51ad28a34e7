/*
 * Glide request listener whose two callbacks both return false, so Glide carries on with its
 * normal handling. That sets the loaded drawable on the target, or shows the error drawable on
 * failure. Returning true from either callback would stop Glide from updating the target.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DrawableLoadListener3 implements RequestListener<Drawable> {
    public final ImageLoader delegate;

    public DrawableLoadListener3(ImageLoader delegate2) {
        this.delegate = delegate2;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
