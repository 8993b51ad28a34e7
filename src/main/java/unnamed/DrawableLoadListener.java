package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DrawableLoadListener implements ImageRequestListener<Drawable> {

    public final GalleryAdapter adapter;

    public final GalleryAdapter.ViewHolder viewHolder;

    public DrawableLoadListener(GalleryAdapter adapter, GalleryAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, RequestTarget<Drawable> target, boolean isFirstResource) {
        GalleryAdapter.ViewHolder.getProgressBar(viewHolder).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, RequestTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        GalleryAdapter.ViewHolder.getProgressBar(viewHolder).setVisibility(View.GONE);
        return false;
    }
}
