/*
 * Hides a pattern row's progress bar once its image request finishes, on both success and failure,
 * so the spinner never stays visible after loading ends.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageHideListener implements RequestListener<Drawable> {
    public final PatternAdapter.PatternViewHolder holder;

    public ImageHideListener(PatternAdapter.PatternViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Failure also hides the bar. Returning false does not mark the event as consumed.
        PatternAdapter.PatternViewHolder.getProgressBar(holder).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        PatternAdapter.PatternViewHolder.getProgressBar(holder).setVisibility(View.GONE);
        return false;
    }
}
