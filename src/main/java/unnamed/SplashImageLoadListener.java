/*
 * Glide request listener for the splash screen: when a load fails it puts a bundled placeholder
 * drawable into the activity's image view, and on success it does nothing extra.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bg.covermaker.R;
import com.ui.activity.SplashActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

public class SplashImageLoadListener implements RequestListener<Drawable> {

    public final SplashActivity activity;

    public SplashImageLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

        // The placeholder is set only when the activity has an image view.
        if (SplashActivity.getImageView(this.activity) != null) {
            SplashActivity.getImageView(this.activity).setImageResource(R.drawable.app_img_loader);
        }

        // Returning false in both callbacks lets Glide go on with its normal handling, such as the
        // error drawable or setting the loaded resource on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
