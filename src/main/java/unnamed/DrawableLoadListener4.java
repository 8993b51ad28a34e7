package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableLoadListener4
    implements ImageRequestListener<Drawable> {

  public final ImageLoader owner;

  public DrawableLoadListener4(ImageLoader owner) {
    this.owner = owner;
  }

  @Override
  public boolean onResourceReady(Drawable drawableToLoad, Object obtainDrawableForImageAtIndex,
                                 ImageTarget2<Drawable> callback, DataSource isLoadedFromCache,
                                 boolean target) {
    return false;
  }

  @Override
  public boolean onLoadFailed(LoadException exception, Object obtainDrawableForImageAtIndex,
      ImageTarget2<Drawable> callback, boolean target) {
    // do nothing
    return false;
  }
}
