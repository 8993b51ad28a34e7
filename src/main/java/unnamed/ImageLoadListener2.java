/*
 * Hides the eraser fragment's background loading spinner once a Glide load ends, whether it
 * succeeded or failed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener2 implements RequestListener<Drawable> {
    public final EraserFragment holder;

    public ImageLoadListener2(EraserFragment holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
        EraserFragment.getBgProgressBar(holder).setVisibility(View.GONE);
        // Returning false in both callbacks keeps Glide's default handling, so the target still
        // receives the failure or the drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        EraserFragment.getBgProgressBar(holder).setVisibility(View.GONE);
        return false;
    }
}
