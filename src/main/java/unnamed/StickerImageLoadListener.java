/*
 * Glide listener that runs when the image for an ImageStickerJson finishes loading. It replaces
 * the editor's sticker of that id with a new DrawableSticker carrying the JSON's image path and
 * opacity. Size, center, padding and scale captured at construction are passed to queueAddSticker,
 * along with EditorFragment's static screenDensity. A failure is only logged, and both callbacks
 * return false so Glide still delivers the result to its target.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageLoadListener implements RequestListener<Drawable> {

    public final EditorFragment editorFragment;
    public final ImageStickerJson sticker;
    public final float stickerWidth;
    public final float stickerHeight;
    public final float centerX;
    public final float centerY;
    public final float paddingX;
    public final float paddingY;
    public final double scaleValue;

    public StickerImageLoadListener(EditorFragment editorFragment, ImageStickerJson sticker, float stickerWidth, float stickerHeight, float centerX, float centerY, float paddingX, float paddingY, double scaleValue) {
        this.editorFragment = editorFragment;
        this.sticker = sticker;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.centerX = centerX;
        this.centerY = centerY;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.scaleValue = scaleValue;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // Removing by id first means a sticker already present under this id is replaced
            // rather than joined by a second one, since the new sticker is queued under the same
            // id.
            EditorFragment.getStickerContainer(editorFragment).removeStickerById(sticker.getId());
            DrawableSticker imgSticker = new DrawableSticker(drawable, stickerWidth, stickerHeight);
            imgSticker.setImagePath(sticker.getImageStickerImage());
            imgSticker.setOpacity(sticker.getOpacity());
            EditorFragment.getStickerContainer(editorFragment).queueAddSticker(imgSticker, sticker.getId(), centerX, centerY, paddingX, paddingY, EditorFragment.screenDensity, scaleValue, false);

        } catch (Throwable ttt) {
            ttt.printStackTrace();
        }
        return false;
    }
}
