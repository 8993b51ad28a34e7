package unnamed;

import android.graphics.drawable.Drawable;

public class NoOpDrawableListener implements ImageRequestListener<Drawable> {
   public final ImageViewHolder owner;

   public NoOpDrawableListener(ImageViewHolder owner) {
      this.owner = owner;
   }

   @Override
   public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      return false;
   }

   @Override
   public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
      return false;
   }
}
