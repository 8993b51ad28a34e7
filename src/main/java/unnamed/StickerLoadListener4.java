/*
 * Rebuilds a saved image sticker once Glide has loaded its drawable. The old sticker with the same
 * id is removed, and a new DrawableSticker gets the saved position, image, opacity, colour-change
 * flag, visibility and tint. The new sticker is then queued on the editor's logo sticker view with
 * the stored size, offsets, screen density and scale.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

public class StickerLoadListener4 implements RequestListener<Drawable> {

    public final float posX;
    public final float posY;
    public final float heightPx;
    public final EditorFragment editor;
    public final StickerData stickerData;
    public final float widthPx;
    public final double scale;
    public final float offsetX;
    public final float offsetY;

    public StickerLoadListener4(EditorFragment editor, StickerData stickerData, float x, float y, float width, float height, float offsetX, float offsetY, double scale) {
        this.editor = editor;
        this.stickerData = stickerData;
        posX = x;
        posY = y;
        widthPx = width;
        heightPx = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.***");
        // Returning false lets Glide go on with its normal failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable  resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {

            // Removing by id first makes a reload replace the sticker rather than add a second one
            // with the same id.
            EditorFragment.getLogoStickerView(editor).removeStickerById(stickerData.getId());
            DrawableSticker drawableSticker = new DrawableSticker(resource, posX, posY);
            drawableSticker.setStickerImage(stickerData.getStickerImage());
            drawableSticker.setOpacity(stickerData.getOpacity());

            Log.e("NEWEditorFragment", "UNDO Sticker Json : " + stickerData.toString());

            drawableSticker.setColorChange(stickerData.getStickerColorChange());
            drawableSticker.setVisible(stickerData.getStickerVisible());
            // The tint applies only when colour change is on and the colour string is non-empty.
            // prefixHash prepares the string for Color.parseColor, which throws on a value it
            // cannot parse; the catch below then skips the queueing step.
            if (stickerData.getStickerColorChange() && stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {

                Log.e("NEWEditorFragment", "UNDO Sticker Color Change 3 : " + ActivityUtils.prefixHash(stickerData.getColor()));
                drawableSticker.setColor(Color.parseColor(ActivityUtils.prefixHash(stickerData.getColor())));
            }

            EditorFragment.getLogoStickerView(editor).queueAddSticker(drawableSticker, stickerData.getId(), widthPx, heightPx, offsetX, offsetY, EditorFragment.screenDensity, scale, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returning false lets Glide still deliver the drawable to the target.
        return false;
    }
}
