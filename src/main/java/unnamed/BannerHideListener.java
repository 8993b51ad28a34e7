/*
 * Hides the progress bar of an in-house ad row when its banner image request finishes, whether the
 * load fails or succeeds. The owning adapter is stored but neither callback reads it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BannerHideListener implements RequestListener<Drawable> {
    public final InHouseAdAdapter.AdViewHolder holder;
    public final InHouseAdAdapter owner;

    public BannerHideListener(InHouseAdAdapter owner, InHouseAdAdapter.AdViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

        // Failure hides the bar just like success does. Returning false does not mark the event as
        // consumed.
        InHouseAdAdapter.AdViewHolder.getProgressBar(holder).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        InHouseAdAdapter.AdViewHolder.getProgressBar(holder).setVisibility(View.GONE);
        return false;
    }
}
