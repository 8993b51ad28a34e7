package unnamed;

import android.graphics.drawable.Drawable;

public class HideProgressListener implements ImageRequestListener<Drawable> {
   public final ShapeAdapter.ViewHolder holder;

   public HideProgressListener(ShapeAdapter.ViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
      ShapeAdapter.ViewHolder.getLoadingView(holder).setVisibility(8);
      return false;
   }

   @Override
   public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      ShapeAdapter.ViewHolder.getLoadingView(holder).setVisibility(8);
      return false;
   }
}
