package unnamed;

import android.graphics.Bitmap;

import com.ui.activity.ShareImgActivity;

public class ShareImageListener implements ImageRequestListener<Bitmap> {
   public final ShareImgActivity activity;

   public ShareImageListener(ShareImgActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Bitmap> target, boolean isFirstResource) {
      return false;
   }

   @Override
   public boolean onResourceReady(Bitmap resource, Object model, ImageTarget2<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
      return false;
   }
}
