/*
 * Glide listener that turns a loaded image into a sticker on a StickerView. On success it wraps
 * the drawable and sets its path, full opacity and mirroring. It then raises the fragment's
 * sticker count, adds the sticker, and asks the fragment to discard the crop image at that path. A
 * failed load is only logged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.view.sticker.StickerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageLoadListener4 implements RequestListener<Drawable> {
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
  public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    Log.i("NEWEditorFragment", "Logo LoadFailed.");
    // Returning false keeps Glide's normal failure handling.
    return false;
  }
  
  @Override
  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    try {
      DrawableSticker drawableSticker = new DrawableSticker(resource);
      // The count rises before the sticker is added, is passed to addStickerAtGravity, and stays
      // raised even if a later step throws.
      this.editorFragment.stickerCount = this.editorFragment.stickerCount + 1;
      drawableSticker.setImagePath(this.imagePath);
      drawableSticker.setOpacity(100);
      drawableSticker.setMirrored(this.isMirrored);
      this.stickerView.addStickerAtGravity(drawableSticker, this.editorFragment.stickerCount);
      EditorFragment.discardCropImage(this.editorFragment, this.imagePath);
    } catch (Exception e) {
      e.printStackTrace();
    } 
    // Returning false lets Glide also deliver the drawable to the target as usual.
    return false;
  }
}
