package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class StickerImageLoadListener6 implements ImageRequestListener<Drawable> {

    public final ShapeAdapter2.PreviewHolder holder;

    public StickerImageLoadListener6(ShapeAdapter2.PreviewHolder previewHolder) {
        this.holder = previewHolder;
    }

    @Override
    public boolean onLoadFailed(LoadException loadException, Object obj, ImageTarget2<Drawable> target, boolean z) {
        ShapeAdapter2.PreviewHolder.getProgressView(holder).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, ImageTarget2<Drawable> target, DataSource dataSource, boolean z) {
        ShapeAdapter2.getImageLoader(holder.adapter).load(ShapeAdapter2.PreviewHolder.getPreviewView(holder), ShapeAdapter2.getPreviewUrl(holder.adapter), new PreviewLoadCallback(this), false);
        ShapeAdapter2.PreviewHolder.getPreviewView(holder).setVisibility(View.VISIBLE);
        return false;
    }
}
