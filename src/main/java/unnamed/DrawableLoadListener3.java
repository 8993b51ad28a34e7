package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableLoadListener3 implements ImageRequestListener<Drawable> {
    public final ImageLoader delegate;

    public DrawableLoadListener3(ImageLoader delegate2) {
        this.delegate = delegate2;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
