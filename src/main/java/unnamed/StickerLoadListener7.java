/*
 * Glide listener that places a loaded drawable on the editor's logo sticker view as a sticker
 * rebuilt from saved StickerData. It copies image, opacity, visibility and color settings onto the
 * sticker. A sticker with full placement data is queued at its saved spot; otherwise it is added
 * at its default size. Errors are printed and the listener always returns false.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerLoadListener7 implements RequestListener<Drawable> {
    /**
     * These offsets are passed only to the queued, positioned path.
     */
    public final float xOffset;
    public final float yOffset;
    public final StickerData sticker;
    public final EditorFragment owner;

    public StickerLoadListener7(EditorFragment owner, StickerData stickerData, float left, float top) {

        this.owner = owner;
        this.sticker = stickerData;
        this.xOffset = left;
        this.yOffset = top;
    }

    /**
     * A failure is only logged, and Glide handles the target as usual.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Logo LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // All five of x, y, width, height and angle must be non-null to use the saved
            // placement; if any is missing, the else path is taken.
            if (sticker.getXPos() != null && sticker.getYPos() != null && sticker.getWidth() != null && sticker.getHeight() != null && sticker.getAngle() != null) {

                // Saved width and height size the sticker here; the else path uses the drawable's
                // own size.
                DrawableSticker stickerDrawable = new DrawableSticker(resource, sticker.getWidth(), sticker.getHeight());
                stickerDrawable.setStickerImage(sticker.getStickerImage());
                stickerDrawable.setOpacity(sticker.getOpacity());
                stickerDrawable.setColorChange(sticker.getStickerColorChange());
                stickerDrawable.setVisible(sticker.getStickerVisible());
                // Color is applied only when color change is enabled and the color string is not
                // empty. The string goes through ActivityUtils.prefixHash before Color.parseColor,
                // and a value parseColor rejects throws, so the sticker is never added.
                if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                    Log.e("NEWEditorFragment", "REDO Sticker Color Change 2 :" + ActivityUtils.prefixHash(sticker.getColor()));
                    stickerDrawable.setColor(Color.parseColor(ActivityUtils.prefixHash(sticker.getColor())));
                }

                // Queued with the sticker's id, saved position, stored offsets, the shared screen
                // density, the angle and false.
                EditorFragment.getLogoStickerView(owner).queueAddSticker(stickerDrawable, sticker.getId(), sticker.getXPos(), sticker.getYPos(), xOffset, yOffset, EditorFragment.screenDensity, sticker.getAngle(), false);

            } else {
                DrawableSticker stickerDrawable = new DrawableSticker(resource);
                stickerDrawable.setStickerImage(sticker.getStickerImage());
                stickerDrawable.setOpacity(sticker.getOpacity());
                stickerDrawable.setColorChange(sticker.getStickerColorChange());
                stickerDrawable.setVisible(sticker.getStickerVisible());
                if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                    Log.e("NEWEditorFragment", "REDO Sticker Color Change 2 :" + ActivityUtils.prefixHash(sticker.getColor()));
                    stickerDrawable.setColor(Color.parseColor(ActivityUtils.prefixHash(sticker.getColor())));
                }
                // Without placement data the sticker is added right away by id, without offsets or
                // rotation.
                EditorFragment.getLogoStickerView(owner).addSticker(stickerDrawable, sticker.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning false lets Glide also deliver the drawable to the request's target.
        return false;
    }
}
