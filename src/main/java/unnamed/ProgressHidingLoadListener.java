package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressHidingLoadListener implements ImageRequestListener<Drawable> {
	public final AdsPagerAdapter editor;
	public final ProgressBar progressBar;

	public ProgressHidingLoadListener(AdsPagerAdapter editor, ProgressBar progressBar) {
		this.editor = editor;
		this.progressBar = progressBar;
	}

	@Override
	public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
		progressBar.setVisibility(View.GONE);
		return false;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		progressBar.setVisibility(View.GONE);
		return false;
	}
}
