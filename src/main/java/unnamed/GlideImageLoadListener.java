package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class GlideImageLoadListener implements ImageRequestListener<Drawable> {

    public final OtherItemsAdapter.ItemHolder owner;

    public GlideImageLoadListener(final OtherItemsAdapter.ItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(LoadException exception, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
        OtherItemsAdapter.ItemHolder.getProgressView(owner).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        OtherItemsAdapter.ItemHolder.getProgressView(owner).setVisibility(View.GONE);
        return false;
    }
}
