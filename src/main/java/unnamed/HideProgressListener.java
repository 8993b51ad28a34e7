/*
 * Hides the holder's progress bar when Glide finishes loading, whether it succeeds or fails. Both
 * callbacks return false, so Glide goes on and sets the image or runs its error handling as usual.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class HideProgressListener implements RequestListener<Drawable> {
   public final ShapeAdapter.ItemViewHolder holder;

   public HideProgressListener(ShapeAdapter.ItemViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      holder.getProgressBar().setVisibility(View.GONE);
      return false;
   }

   @Override
   public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      holder.getProgressBar().setVisibility(View.GONE);
      return false;
   }
}
