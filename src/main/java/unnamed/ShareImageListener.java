/*
 * A Glide bitmap listener that takes no action. Both callbacks return false, so Glide still
 * delivers the bitmap to its target on success and runs its usual error handling on failure.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ui.activity.ShareImgActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ShareImageListener implements RequestListener<Bitmap> {
   public final ShareImgActivity activity;

   public ShareImageListener(ShareImgActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
      return false;
   }

   @Override
   public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
      return false;
   }
}
