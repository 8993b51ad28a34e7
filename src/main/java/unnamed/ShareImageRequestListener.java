/*
 * Glide listener for the share screen's image load: on failure and on success alike, it hides the
 * loading view and sets the activity's loading state to true, so both outcomes end the same way.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.activity.ShareImgActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ShareImageRequestListener implements RequestListener<Drawable> {
    public final ShareImgActivity activity;

    public ShareImageRequestListener(ShareImgActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        ShareImgActivity.hideLoadingFor(this.activity);
        ShareImgActivity.setLoadingState(this.activity, true);
        // Returning false lets Glide handle the failure itself, such as showing an error drawable
        // set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ShareImgActivity.hideLoadingFor(this.activity);
        ShareImgActivity.setLoadingState(this.activity, true);
        // Returning false lets Glide set the drawable on the target as usual.
        return false;
    }
}
