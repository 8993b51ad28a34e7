package unnamed;

import android.graphics.drawable.Drawable;

public class ImageLoadListener implements ImageRequestListener<Drawable> {

    public final SyncOwner target;

    public ImageLoadListener(SyncOwner view) {
        target = view;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFromMemoryCache) {
        return false;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {

        return false;
    }
}
