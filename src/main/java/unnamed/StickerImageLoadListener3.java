/*
 * Glide listener for a sticker image. When the image loads, it wraps the image in a
 * DrawableSticker with the saved sticker's image, opacity, color-change flag, visibility and
 * optional color, and adds it to the editor fragment's logo sticker view. A saved sticker with
 * full position, size and angle is queued with that geometry plus the listener's xPos and yPos and
 * the screen density. Otherwise it is added by id alone. Load failures are only logged.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageLoadListener3 implements RequestListener<Drawable> {
	public final StickerData sticker;
	public final float xPos;
	public final float yPos;
	public final EditorFragment callback;

	public StickerImageLoadListener3(EditorFragment callback, StickerData sticker, float xPos, float yPos) {
		this.callback = callback;
		this.sticker = sticker;
		this.xPos = xPos;
		this.yPos = yPos;
	}

	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		Log.i("NEWEditorFragment", "Logo LoadFailed.");
		return false;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		try {
			// All five values must be non-null to take the placed path; a single missing value,
			// such as a null angle, falls through to the plain addSticker branch.
			if (sticker.getXPos() != null && sticker.getYPos() != null && sticker.getWidth() != null && sticker.getHeight() != null && sticker.getAngle() != null) {
				DrawableSticker drawableSticker = new DrawableSticker(resource, sticker.getWidth(), sticker.getHeight());
				drawableSticker.setStickerImage(sticker.getStickerImage());
				drawableSticker.setOpacity(sticker.getOpacity());
				drawableSticker.setStickerColorChange(sticker.getStickerColorChange());
				drawableSticker.setStickerVisible(sticker.getStickerVisible());
				// A color is applied only when color change is on and the string is non-empty.
				// Color.parseColor throws IllegalArgumentException on a bad format, which is
				// caught below, and the sticker is then not added.
				if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
					Log.e("NEWEditorFragment", "REDO Sticker Color Change 2 :" + ActivityUtils.prefixHash(sticker.getColor()));
					drawableSticker.setColor(Color.parseColor(ActivityUtils.prefixHash(sticker.getColor())));
				}
				EditorFragment.getLogoStickerView(callback).queueAddSticker(drawableSticker, sticker.getId(), sticker.getXPos(), sticker.getYPos(), xPos, yPos, EditorFragment.screenDensity, sticker.getAngle(), false);
			} else {
				DrawableSticker drawableSticker = new DrawableSticker(resource);
				drawableSticker.setStickerImage(sticker.getStickerImage());
				drawableSticker.setOpacity(sticker.getOpacity());
				drawableSticker.setStickerColorChange(sticker.getStickerColorChange());
				drawableSticker.setStickerVisible(sticker.getStickerVisible());
				if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
					Log.e("NEWEditorFragment", "REDO Sticker Color Change 2 :" + ActivityUtils.prefixHash(sticker.getColor()));
					drawableSticker.setColor(Color.parseColor(ActivityUtils.prefixHash(sticker.getColor())));
				}
				EditorFragment.getLogoStickerView(callback).addSticker(drawableSticker, sticker.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false lets Glide still deliver the drawable to its target.
		return false;
	}
}
