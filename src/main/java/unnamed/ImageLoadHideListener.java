package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ImageLoadHideListener implements ImageRequestListener<Drawable> {
    public final CategoryImageAdapter adapter;
    public final CategoryImageAdapter.CardViewHolder holder;

    public ImageLoadHideListener(CategoryImageAdapter adapter, CategoryImageAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        CategoryImageAdapter.CardViewHolder.getProgressBar(this.holder).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        CategoryImageAdapter.CardViewHolder.getProgressBar(this.holder).setVisibility(View.GONE);
        return false;
    }
}
