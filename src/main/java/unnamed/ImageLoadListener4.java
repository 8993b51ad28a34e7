package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener4 implements RequestListener<Drawable> {
    public final FontAdvertiseHandler parent;
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public ImageLoadListener4(final FontAdvertiseHandler parent,final ProgressBar progressBar, final ImageView imageView) {
        this.parent = parent;
        this.progressBar = progressBar;
        this.imageView=imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setVisibility(View.GONE);
        // Returning false lets Glide go on with its normal error handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setVisibility(View.VISIBLE);
        // Returning false lets Glide still set the drawable on the target itself.
        return false;
    }
}
