package unnamed;

import android.graphics.drawable.Drawable;

public class ImageSuccessListener implements ImageRequestListener<Drawable> {
    public final SampleImageListFragment2 owner;

    public ImageSuccessListener(SampleImageListFragment2 sampleImageListFragment) {
        this.owner = sampleImageListFragment;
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
