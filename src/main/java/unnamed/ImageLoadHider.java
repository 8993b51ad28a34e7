/*
 * Glide listener that hides an item's loading view when its image request finishes, whether it
 * succeeded or failed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadHider implements RequestListener<Drawable> {
    // to maintain ref of the outer class
    public final FirstFiveAdapter.ItemViewHolder holder;

    public ImageLoadHider(final FirstFiveAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        final FirstFiveAdapter.ItemViewHolder holder = this.holder;
        FirstFiveAdapter.ItemViewHolder.getLoadingView(holder).setVisibility(View.GONE);
        // Returning false lets Glide carry on with its normal failure handling, such as showing an
        // error placeholder if one is set.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        final FirstFiveAdapter.ItemViewHolder holder = this.holder;
        FirstFiveAdapter.ItemViewHolder.getLoadingView(holder).setVisibility(View.GONE);
        // Returning false lets Glide set the drawable on the target as usual; this listener only
        // hides the loading view.
        return false;
    }
}
