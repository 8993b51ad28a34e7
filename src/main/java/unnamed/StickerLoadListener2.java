/*
 * Glide listener that turns a loaded drawable into a DrawableSticker and adds it to the editor's
 * sticker manager. It applies the image, opacity, color-change flag, visibility and color from
 * StickerData. When position, size and angle are all present, the sticker is built at that size
 * and queued at that spot with the stored scale factors and the screen density. Otherwise it is
 * built from the drawable alone and added by id. Both callbacks return false, so Glide still
 * passes the result or failure on to its target.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerLoadListener2 implements RequestListener<Drawable> {
    public final EditorFragment editorFragment;
    public final StickerData stickerData;
    /**
     * Scale factors passed unchanged to queueAddSticker; the branch without placement data does
     * not use them.
     */
    public final float scaleX;
    public final float scaleY;

    public StickerLoadListener2(EditorFragment editorFragment, StickerData stickerData, float f, float f2) {
        this.editorFragment = editorFragment;
        this.stickerData = stickerData;
        this.scaleX = f;
        this.scaleY = f2;
    }

    @Override
    public boolean onLoadFailed(GlideException loadException, Object obj, Target<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Logo LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // All five values must be non-null; if even one is missing, the sticker takes the
            // branch without placement data.
            if (!(this.stickerData.getXPos() == null || this.stickerData.getYPos() == null || this.stickerData.getWidth() == null || this.stickerData.getHeight() == null || this.stickerData.getAngle() == null)) {
                DrawableSticker drawableSticker = new DrawableSticker(resource, this.stickerData.getWidth().floatValue(), this.stickerData.getHeight().floatValue());
                drawableSticker.setStickerImage(this.stickerData.getStickerImage());
                if (this.stickerData.getOpacity() != null) drawableSticker.setOpacity(this.stickerData.getOpacity().intValue());
                // A null color-change flag throws while unboxing here; the outer catch prints it,
                // and no sticker is added.
                drawableSticker.setColorChange(this.stickerData.getStickerColorChange().booleanValue());
                if (this.stickerData.getStickerVisible() != null) drawableSticker.setVisible(this.stickerData.getStickerVisible().booleanValue());
                // Color is applied only when color change is on and the color string is non-empty;
                // an unparsable string is logged, and the sticker is kept without that color.
                if (this.stickerData.getStickerColorChange() && this.stickerData.getColor() != null && !this.stickerData.getColor().isEmpty()) {
                    Log.e("NEWEditorFragment", "REDO Sticker Color Change 2 :" + ActivityUtils.prefixHash(this.stickerData.getColor()));
                    try {
                        drawableSticker.setColor(Color.parseColor(ActivityUtils.prefixHash(this.stickerData.getColor())));
                    } catch (IllegalArgumentException colorException) {
                        Log.e("NEWEditorFragment", "Invalid sticker color: " + this.stickerData.getColor(), colorException);
                    }
                }
                // The id is also unboxed without a check, so a null id throws into the outer catch
                // before the sticker is queued.
                EditorFragment.getStickerManager(this.editorFragment).queueAddSticker(drawableSticker, this.stickerData.getId().intValue(), this.stickerData.getXPos().floatValue(), this.stickerData.getYPos().floatValue(), this.scaleX, this.scaleY, EditorFragment.screenDensity, this.stickerData.getAngle().doubleValue(), false);
            } else {
                // Without placement data, the sticker gets only the drawable, and addSticker
                // receives just the id.
                DrawableSticker drawableSticker2 = new DrawableSticker(resource);
                drawableSticker2.setStickerImage(this.stickerData.getStickerImage());
                if (this.stickerData.getOpacity() != null) drawableSticker2.setOpacity(this.stickerData.getOpacity().intValue());
                drawableSticker2.setColorChange(this.stickerData.getStickerColorChange().booleanValue());
                if (this.stickerData.getStickerVisible() != null) drawableSticker2.setVisible(this.stickerData.getStickerVisible().booleanValue());
                if (this.stickerData.getStickerColorChange() && this.stickerData.getColor() != null && !this.stickerData.getColor().isEmpty()) {
                    Log.e("NEWEditorFragment", "REDO Sticker Color Change 2 :" + ActivityUtils.prefixHash(this.stickerData.getColor()));
                    try {
                        drawableSticker2.setColor(Color.parseColor(ActivityUtils.prefixHash(this.stickerData.getColor())));
                    } catch (IllegalArgumentException colorException) {
                        Log.e("NEWEditorFragment", "Invalid sticker color: " + this.stickerData.getColor(), colorException);
                    }
                }
                EditorFragment.getStickerManager(this.editorFragment).addSticker(drawableSticker2, this.stickerData.getId().intValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
