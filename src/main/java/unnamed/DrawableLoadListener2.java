/*
 * Glide listener for a font-category image load that hides the row's progress bar once the load
 * either fails or succeeds.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Holds the adapter and the view holder it was built for, so the progress bar it hides is the one
 * in that row.
 */
public class DrawableLoadListener2 implements RequestListener<Drawable> {
    public final FontCategoryAdapter.FontCategoryViewHolder holder;
    public final FontCategoryAdapter parent;

    public DrawableLoadListener2(FontCategoryAdapter fontCategoryAdapter, FontCategoryAdapter.FontCategoryViewHolder fontCategoryViewHolder) {
        this.parent = fontCategoryAdapter;
        this.holder = fontCategoryViewHolder;
    }

    /**
     * Returning false from either callback lets Glide go on with its normal handling, so the
     * target still receives the error or the drawable.
     */
    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
        // The bar is hidden on failure as well, so it does not keep showing on a row whose image
        // failed to load.
        FontCategoryAdapter.FontCategoryViewHolder.getProgressBar(this.holder).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
        FontCategoryAdapter.FontCategoryViewHolder.getProgressBar(this.holder).setVisibility(View.GONE);
        return false;
    }
}
