package unnamed;

import android.graphics.drawable.Drawable;

public class ImageLoadListener2 implements ImageRequestListener<Drawable> {
    public final EraserFragment holder;

    public ImageLoadListener2(EraserFragment holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object o, ImageTarget2<Drawable> target, boolean isFirstResource) {
        EraserFragment.getBgProgressBar(holder).setVisibility(8);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object o, ImageTarget2<Drawable> target, ImageDataSource dataSource, boolean isFirstResource) {
        EraserFragment.getBgProgressBar(holder).setVisibility(8);
        return false;
    }
}
