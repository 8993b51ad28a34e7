/*
 * Glide listener for a bitmap load in an EraserFragment. A failure triggers triggerLoadEditBitmap
 * with false and hides the progress bar; success only hides the progress bar.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

public class EraserImageLoadListener implements RequestListener<Bitmap> {
    public final EraserFragment fragment;

    public EraserImageLoadListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        Log.i("EraserFragment", "onLoadFailed");
        EraserFragment.triggerLoadEditBitmap(fragment, false);
        EraserFragment.hideProgressBarFor(fragment);
        // Returning false here and in onResourceReady lets Glide still pass the error or bitmap on
        // to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Log.i("EraserFragment", "onResourceReady 1 ");
        EraserFragment.hideProgressBarFor(fragment);
        return false;
    }
}
