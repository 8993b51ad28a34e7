/*
 * Hides a row's progress bar once its Glide image request ends, whether the image loaded or
 * failed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideImageLoadListener implements RequestListener<Drawable> {

    public final OtherItemsAdapter.AppViewHolder owner;

    public GlideImageLoadListener(final OtherItemsAdapter.AppViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        owner.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on with its normal failure handling, such as showing an
        // error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        owner.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still set the loaded drawable on its target.
        return false;
    }
}
