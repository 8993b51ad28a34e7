package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class HideViewRequestListener implements wr<Drawable> {

    public final ImageAdapter holder;
    public final ImageAdapter.ImageViewHolder viewHolder;

    public HideViewRequestListener(ImageAdapter holder, ImageAdapter.ImageViewHolder viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean a(ko e, Object model, Jr<Drawable> target, boolean isFirstResource) {
        ImageAdapter.ImageViewHolder.getLoadingView(viewHolder).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, Jr<Drawable> target, en dataSource, boolean isFirstResource) {
        ImageAdapter.ImageViewHolder.getLoadingView(viewHolder).setVisibility(View.GONE);
        return false;
    }
}
