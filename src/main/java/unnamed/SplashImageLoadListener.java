package unnamed;

import android.graphics.drawable.Drawable;

import com.bg.covermaker.R;
import com.ui.activity.SplashActivity;

public class SplashImageLoadListener implements wr<Drawable> {

    public final SplashActivity activity;

    public SplashImageLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(ko e, Object model, Jr<Drawable> target, boolean isFirstResource) {

        if (SplashActivity.getImageView(this.activity) != null) {
            SplashActivity.getImageView(this.activity).setImageResource(R.drawable.app_img_loader);
        }

        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, Jr<Drawable> target, en dataSource, boolean isFirstResource) {
        return false;
    }
}
