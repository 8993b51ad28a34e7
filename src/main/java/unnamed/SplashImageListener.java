/*
 * Glide listener for the splash screen that hides the activity's progress bar once an image
 * request ends, whether it loaded or failed, and never consumes the event.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ui.activity.SplashActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class SplashImageListener implements RequestListener<Drawable> {
    public final SplashActivity activity;

    public SplashImageListener(SplashActivity activity) { this.activity = activity; }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The bar may be null, so it is checked before hiding; the getter is called twice and must
        // return the same bar both times.
        if (SplashActivity.getProgressBar(activity) != null) {
            SplashActivity.getProgressBar(activity).setVisibility(View.GONE);
        }
        // Returning false lets Glide run its usual failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (SplashActivity.getProgressBar(activity) != null) {
            SplashActivity.getProgressBar(activity).setVisibility(View.GONE);
        }
        // Returning false lets Glide set the drawable on the target itself.
        return false;
    }
}
