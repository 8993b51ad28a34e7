package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DrawableLoadListener2 implements ImageRequestListener<Drawable> {
    public final FontCategoryAdapter.FontCategoryViewHolder holder;
    public final FontCategoryAdapter parent;

    public DrawableLoadListener2(FontCategoryAdapter fontCategoryAdapter, FontCategoryAdapter.FontCategoryViewHolder fontCategoryViewHolder) {
        this.parent = fontCategoryAdapter;
        this.holder = fontCategoryViewHolder;
    }

    @Override
    public boolean onLoadFailed(LoadException glideException, Object obj, ImageTarget2<Drawable> target, boolean z) {
        FontCategoryAdapter.FontCategoryViewHolder.getProgressBar(this.holder).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, ImageTarget2<Drawable> target, DataSource dataSource, boolean z) {
        FontCategoryAdapter.FontCategoryViewHolder.getProgressBar(this.holder).setVisibility(View.GONE);
        return false;
    }
}
