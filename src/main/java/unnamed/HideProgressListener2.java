/*
 * Hides a card's progress bar when its Glide image load ends, whether the load failed or
 * succeeded.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

public class HideProgressListener2 implements RequestListener<Drawable> {
    public final ProgressBar progressBar;
    public final CardListAdapter parent;

    public HideProgressListener2(CardListAdapter parent, ProgressBar progressBar) {
        this.parent = parent;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean b) {
        progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on with its default failure handling, so any error
        // drawable set on the request is still applied.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean b) {
        progressBar.setVisibility(View.GONE);
        // Returning false leaves Glide to set the drawable on the target as usual.
        return false;
    }
}
