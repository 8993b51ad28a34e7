/*
 * Holds the progress bar shown while the icon loads and removes it with View.GONE from whichever
 * callback Glide calls, leaving the image view itself to Glide.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** App-icon image listener of FontAdvertiseHandler's small in-house ad: hides the progress bar either way. */
public class ImageLoadListener3 implements RequestListener<Drawable> {
    public final FontAdvertiseHandler parent;
    public final ProgressBar progressBar;

    public ImageLoadListener3(FontAdvertiseHandler parent, ProgressBar progressBar) {
        this.parent = parent;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide carry on as usual, so any error drawable the request set is
        // still placed in the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        // False again, so Glide itself puts the loaded drawable into the view.
        return false;
    }
}
