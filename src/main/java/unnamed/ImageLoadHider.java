package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ImageLoadHider implements ImageRequestListener<Drawable> {
    // to maintain ref of the outer class
    public final FirstFiveAdapter.ItemViewHolder holder;

    public ImageLoadHider(final FirstFiveAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
        final FirstFiveAdapter.ItemViewHolder holder = this.holder;
        FirstFiveAdapter.ItemViewHolder.getLoadingView(holder).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        final FirstFiveAdapter.ItemViewHolder holder = this.holder;
        FirstFiveAdapter.ItemViewHolder.getLoadingView(holder).setVisibility(View.GONE);
        return false;
    }
}
