/*
 * Turns a loaded drawable into a DrawableSticker on the editor's logo sticker view. It copies
 * image, opacity, colour-change flag, visibility and an optional tint from the stored StickerData.
 * When the saved position, size and angle are all present, it queues the sticker at that geometry,
 * using the captured x and y ratios and the screen density. Otherwise it adds the sticker without
 * saved geometry. Load failures are only logged.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageLoadListener2 implements RequestListener<Drawable> {
  public final EditorFragment fragment;
  /**
   * Captured when the load starts and passed unchanged to queueAddSticker; the fallback branch
   * does not use them or yRatio.
   */
  public final float xRatio;
  public final StickerData sticker;
  public final float yRatio;

  public StickerImageLoadListener2(final EditorFragment fragment, final StickerData sticker, final float xRatio, final float yRatio) {
    this.fragment = fragment;
    this.sticker = sticker;
    this.xRatio = xRatio;
    this.yRatio = yRatio;
  }

  @Override
  public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
    Log.i("NEWEditorFragment", "Logo LoadFailed.");
    // Returning false lets Glide run its normal failure handling.
    return false;
  }

  @Override
  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    try {
      // All five geometry values must be non-null; if any one is missing, the sticker takes the
      // plain addSticker branch without saved geometry.
      if (sticker.getXPos() != null && sticker.getYPos() != null && sticker.getWidth() != null && sticker.getHeight() != null && sticker.getAngle() != null) {

        DrawableSticker drawableSticker = new DrawableSticker(resource, sticker.getWidth(), sticker.getHeight());
        drawableSticker.setStickerImage(sticker.getStickerImage());
        drawableSticker.setOpacity(sticker.getOpacity());
        drawableSticker.setColorChangeEnabled(sticker.getStickerColorChange());
        drawableSticker.setStickerVisible(sticker.getStickerVisible());

        // A tint is applied only when colour change is on and a non-empty colour string exists.
        // The prefixed string must suit Color.parseColor, for example "#RRGGBB"; otherwise it
        // throws IllegalArgumentException, the catch below takes it, and the sticker is never
        // added.
        if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {

          Log.e("NEWEditorFragment", "REDO Sticker Color Change 1 :" + ActivityUtils.prefixHash(sticker.getColor()));
          drawableSticker.setStickerColor(Color.parseColor(ActivityUtils.prefixHash(sticker.getColor())));
        }

        // The density is the static EditorFragment.screenDensity, shared by all editor fragments.
        EditorFragment.getLogoStickerView(fragment).queueAddSticker(drawableSticker, sticker.getId(), sticker.getXPos(), sticker.getYPos(), xRatio, yRatio, EditorFragment.screenDensity, sticker.getAngle(), false);
      } else {
        // This constructor gets no saved width or height.
        DrawableSticker drawableSticker = new DrawableSticker(resource);
        drawableSticker.setStickerImage(sticker.getStickerImage());
        drawableSticker.setOpacity(sticker.getOpacity());
        drawableSticker.setColorChangeEnabled(sticker.getStickerColorChange());
        drawableSticker.setStickerVisible(sticker.getStickerVisible());
        if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {

          Log.e("NEWEditorFragment", "REDO Sticker Color Change 1 :" + ActivityUtils.prefixHash(sticker.getColor()));
          drawableSticker.setStickerColor(Color.parseColor(ActivityUtils.prefixHash(sticker.getColor())));
        }
        // Added directly rather than queued, with only the sticker id.
        EditorFragment.getLogoStickerView(fragment).addSticker(drawableSticker, sticker.getId());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Returning false lets Glide still deliver the drawable to its target as well.
    return false;
  }
}
