/*
 * Finishes placing an image sticker once Glide has loaded its drawable, using the position, pivot,
 * scale and rotation captured when the request was made. On success it removes any existing
 * sticker with the same id, builds a drawable sticker with the sticker's image and opacity, and
 * queues it into the editor's sticker view with the screen density. A failed load is only logged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageListener2 implements RequestListener<Drawable> {
    public final EditorFragment editor;
    public final ImageStickerJson sticker;
    public final float x;
    public final float y;
    public final float pivotX;
    public final float pivotY;
    public final float scaleX;
    public final float scaleY;
    public final double rotation;

    public StickerImageListener2(EditorFragment editor, ImageStickerJson sticker, float x, float y, float pivotX, float pivotY, float scaleX, float scaleY, double rotation) {
        this.editor = editor;
        this.sticker = sticker;
        this.x = x;
        this.y = y;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.**");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // Removing by id before adding keeps a single sticker per id when the same sticker
            // loads again.
            EditorFragment.getImageStickerView(editor).removeStickerById(sticker.getId());
            DrawableSticker drawableSticker = new DrawableSticker(resource, x, y);
            drawableSticker.setImage(sticker.getImageStickerImage());
            drawableSticker.setAlpha(sticker.getOpacity());
            EditorFragment.getImageStickerView(editor).queueAddSticker(drawableSticker, sticker.getId(), pivotX, pivotY, scaleX, scaleY, EditorFragment.screenDensity, rotation, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
