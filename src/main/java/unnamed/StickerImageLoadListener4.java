package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.view.sticker.StickerView;

public class StickerImageLoadListener4 implements ImageRequestListener<Drawable> {
  public final EditorFragment editorFragment;
  
  public final String imagePath;
  
  public final boolean isMirrored;
  
  public final StickerView stickerView;
  
  public StickerImageLoadListener4(EditorFragment editorFragment, String imagePath, boolean isMirrored, StickerView stickerView) {
    this.editorFragment = editorFragment;
    this.imagePath = imagePath;
    this.isMirrored = isMirrored;
    this.stickerView = stickerView;
  }
  
  @Override
  public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
    Log.i("NEWEditorFragment", "Logo LoadFailed.");
    return false;
  }
  
  @Override
  public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    try {
      DrawableSticker drawableSticker = new DrawableSticker(resource);
      this.editorFragment.stickerIndex = this.editorFragment.stickerIndex + 1;
      drawableSticker.setImagePath(this.imagePath);
      drawableSticker.setOpacity(100);
      drawableSticker.setMirrored(this.isMirrored);
      this.stickerView.addSticker(drawableSticker, this.editorFragment.stickerIndex);
      EditorFragment.discardCropImage(this.editorFragment, this.imagePath);
    } catch (Exception e) {
      e.printStackTrace();
    } 
    return false;
  }
}
