/*
 * Logs under the Sync tag whether a bitmap load failed or its resource became ready, and does
 * nothing else.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

public class SyncImageLoadListener implements wr<Bitmap> {
   public final SyncOwner owner;

   public SyncImageLoadListener(SyncOwner owner_) {
      owner = owner_;
   }

   @Override
   public boolean a(ko e, Object model,
                    Jr<Bitmap> target, boolean isFirstResource) {
      Log.i("Sync", "LoadFailed");
      // Both callbacks return false after logging and leave the model and target untouched.
      return false;
   }

   @Override
   public boolean a(Bitmap resource, Object model, Jr<Bitmap> target,
                    en dataSource, boolean isFirstResource) {
      Log.i("Sync", "ResourceReady");
      return false;
   }
}
