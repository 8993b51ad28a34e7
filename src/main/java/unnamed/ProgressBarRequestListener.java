package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

public class ProgressBarRequestListener implements ImageRequestListener<Drawable> {
    public final AdvertiseHandler adView;
    public final ProgressBar progressBar;

    public ProgressBarRequestListener(AdvertiseHandler advetiseHandler, ProgressBar progressBar) {
        this.adView = advetiseHandler;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(LoadException glideException, Object obj, ImageTarget2<Drawable> imageTarget2, boolean z) {
        this.progressBar.setVisibility(8);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, ImageTarget2<Drawable> imageTarget2, DataSource dataSource, boolean isFirstResource) {
        this.progressBar.setVisibility(8);
        return false;
    }
}
