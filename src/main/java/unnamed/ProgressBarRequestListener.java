/*
 * Glide listener that hides an image's progress bar once loading ends, whether the load failed or
 * succeeded.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ProgressBarRequestListener implements RequestListener<Drawable> {
    public final AdvertiseHandler adHandler;
    public final ProgressBar progressBar;

    public ProgressBarRequestListener(AdvertiseHandler adHandler, ProgressBar progressBar) {
        this.adHandler = adHandler;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide carry on as usual: the target shows its error drawable on
        // failure and receives the loaded drawable on success.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        return false;
    }
}
