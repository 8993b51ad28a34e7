package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.activity.ShareImgActivity;

public class ShareImageRequestListener implements ImageRequestListener<Drawable> {
    public final ShareImgActivity activity;

    public ShareImageRequestListener(ShareImgActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public boolean onLoadFailed(LoadException failRetry, Object obj, ImageTarget2<Drawable> target, boolean isFirstResource) {
        ShareImgActivity.hideLoadingFor(this.activity);
        ShareImgActivity.setLoadingState(this.activity, true);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ShareImgActivity.hideLoadingFor(this.activity);
        ShareImgActivity.setLoadingState(this.activity, true);
        return false;
    }
}
