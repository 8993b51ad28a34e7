/*
 * A Glide target that ignores the loaded drawable, so a load through it only fetches the image.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class EmptyDrawableTarget2 extends SimpleTarget<Drawable> {
   /**
    * Kept for the holder that made this target; the callback does not read it.
    */
   public final ImageViewHolder owner;

   public EmptyDrawableTarget2(ImageViewHolder owner) {
      this.owner = owner;
   }

   @Override
   public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
   }
}
