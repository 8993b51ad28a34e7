package unnamed;

import android.graphics.drawable.Drawable;

public class EmptyDrawableTarget2 extends ImageTarget<Drawable> {
   public final ImageViewHolder owner;

   public EmptyDrawableTarget2(ImageViewHolder owner) {
      this.owner = owner;
   }

   @Override
   public void onResourceReady(Drawable resource, DrawableTransition<? super Drawable> transition) {
   }
}
