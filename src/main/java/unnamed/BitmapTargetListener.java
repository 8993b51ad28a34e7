package unnamed;

import android.graphics.Bitmap;

public class BitmapTargetListener implements ImageRequestListener<Bitmap> {
    public final MyDesignFragment owner;

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, ImageTarget2<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    public BitmapTargetListener(MyDesignFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
