package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class HideOnLoadListener implements ImageRequestListener<Drawable> {

    public final MarketingAdapter owner;
    public final MarketingAdapter.MarketingViewHolder holder;

    public HideOnLoadListener(MarketingAdapter owner, MarketingAdapter.MarketingViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
        MarketingAdapter.MarketingViewHolder.getProgressBar(holder).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, ImageDataSource dataSource, boolean isFirstResource) {
        MarketingAdapter.MarketingViewHolder.getProgressBar(holder).setVisibility(View.GONE);
        return false;
    }
}
