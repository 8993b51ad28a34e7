package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableLoadListener5 implements ImageRequestListener<Drawable> {
    public final ImageLoadHost holder;

    public DrawableLoadListener5(ImageLoadHost host) {
        this.holder = host;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, ImageTarget2<Drawable> imageTarget2, DataSource dataSource, boolean isFirst) {
        return false;
    }

    @Override
    public boolean onLoadFailed(LoadException loadException, Object obj, ImageTarget2<Drawable> imageTarget2, boolean isFirst) {
        return false;
    }
}
