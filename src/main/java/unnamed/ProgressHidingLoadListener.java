/*
 * Glide listener that hides the given progress bar once an image load ends, whether it failed or
 * succeeded.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ProgressHidingLoadListener implements RequestListener<Drawable> {
	public final AdsPagerAdapter editor;
	public final ProgressBar progressBar;

	public ProgressHidingLoadListener(AdsPagerAdapter editor, ProgressBar progressBar) {
		this.editor = editor;
		this.progressBar = progressBar;
	}

	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		progressBar.setVisibility(View.GONE);
		// Returning false lets Glide carry on with its usual handling, so the target still gets
		// its error placeholder or the loaded drawable.
		return false;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		progressBar.setVisibility(View.GONE);
		return false;
	}
}
