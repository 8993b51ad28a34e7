/*
 * Glide request listener for SampleImageListFragment2 that observes image loads without changing
 * their outcome; it keeps the owner but does not use it here.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageSuccessListener implements RequestListener<Drawable> {
    public final SampleImageListFragment2 owner;

    public ImageSuccessListener(SampleImageListFragment2 sampleImageListFragment) {
        this.owner = sampleImageListFragment;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> imageTarget2, DataSource dataSource, boolean isFirst) {
        // Returning false leaves Glide to deliver the drawable to the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException loadException, Object obj, Target<Drawable> imageTarget2, boolean isFirst) {
        // Returning false lets the target's own failure handling run.
        return false;
    }
}
