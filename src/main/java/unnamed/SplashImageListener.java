package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ui.activity.SplashActivity;

public class SplashImageListener implements ImageRequestListener<Drawable> {
    public final SplashActivity activity;

    public SplashImageListener(SplashActivity activity) { this.activity = activity; }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
        if (SplashActivity.getProgressBar(activity) != null) {
            SplashActivity.getProgressBar(activity).setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (SplashActivity.getProgressBar(activity) != null) {
            SplashActivity.getProgressBar(activity).setVisibility(View.GONE);
        }
        return false;
    }
}
