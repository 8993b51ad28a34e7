/*
 * Logs under the Sync tag whether a bitmap load failed or its resource became ready, and does
 * nothing else.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public class SyncImageLoadListener implements RequestListener<Bitmap> {
   public final SyncOwner owner;

   public SyncImageLoadListener(SyncOwner owner_) {
      owner = owner_;
   }

   @Override
   public boolean onLoadFailed(GlideException e, Object model,
                    Target<Bitmap> target, boolean isFirstResource) {
      Log.i("Sync", "LoadFailed");
      // Both callbacks return false after logging and leave the model and target untouched.
      return false;
   }

   @Override
   public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                    DataSource dataSource, boolean isFirstResource) {
      Log.i("Sync", "ResourceReady");
      return false;
   }
}
