/*
 * Glide request listener for bitmap loads that is tied to a MyDesignFragment. Both callbacks
 * return false, which leaves Glide to deliver the loaded bitmap, or handle the failure, on the
 * target in its normal way.
 */
package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BitmapTargetListener implements RequestListener<Bitmap> {
    public final MyDesignFragment owner;

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    public BitmapTargetListener(MyDesignFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
