/*
 * A Glide request listener that turns a loaded drawable into a DrawableSticker carrying the saved
 * sticker's image, opacity, color-change flag, visibility and optional tint. It then queues that
 * sticker on the editor's logo sticker view at the stored position, scale and rotation. Failures
 * are only logged.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageListener5 implements RequestListener<Drawable> {
    public final StickerData stickerData;
    public final float maxWidth;
    public final float maxHeight;
    public final float posX;
    public final float posY;
    public final float scaleX;
    public final float scaleY;
    public final double rotation;
    public final EditorFragment stickerManager;

    /**
     * Argument order differs from field order: f and f2 are the maximum size, f3 to f6 are posX,
     * posY, scaleX and scaleY, and d is the rotation.
     */
    public StickerImageListener5(EditorFragment adjustStickerDetail, float f, float f2, StickerData stickerData, float f3, float f4, float f5, float f6, double d) {
        this.stickerManager = adjustStickerDetail;
        this.maxWidth = f;
        this.maxHeight = f2;
        this.stickerData = stickerData;
        this.posX = f3;
        this.posY = f4;
        this.scaleX = f5;
        this.scaleY = f6;
        this.rotation = d;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.**");
        // Returning false lets Glide go on to notify the target of the failure.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable sticker, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            DrawableSticker drawableSticker = new DrawableSticker(sticker, maxWidth, maxHeight);
            drawableSticker.setStickerImage(stickerData.getStickerImage());
            drawableSticker.setOpacity(stickerData.getOpacity());
            drawableSticker.setStickerColorChange(stickerData.getStickerColorChange());
            drawableSticker.setStickerVisible(stickerData.getStickerVisible());

            // A tint is applied only when color change is on and the color string is non-null and
            // non-empty.
            if (stickerData.getStickerColorChange()) {
                if (stickerData.getColor() != null) {
                    if (!stickerData.getColor().isEmpty()) {
                        Log.e("NEWEditorFragment", "UNDO Sticker Color Change 10 : " + ActivityUtils.prefixHash(stickerData.getColor()));
                        // Color.parseColor throws on a string it cannot parse; the catch below
                        // absorbs that and skips the sticker.
                        drawableSticker.setColor(Color.parseColor(ActivityUtils.prefixHash(stickerData.getColor())));
                    }
                }
            }

            // The shared static screenDensity is passed along with the stored placement.
            EditorFragment.getLogoStickerView(stickerManager).queueAddSticker(drawableSticker, stickerData.getId(), posX, posY, scaleX, scaleY, EditorFragment.screenDensity, rotation, false);
        } catch (Throwable th) {
            // Both paths return false, so Glide still hands the drawable to its target as well.
            th.printStackTrace();
            return false;
        }
        return false;
    }
}
