/*
 * Glide listener for one image sticker. When the drawable arrives, it replaces the editor's
 * sticker of the same id with a new DrawableSticker. That sticker is built from the drawable plus
 * the size, position, rotation, flip and scale captured at construction. A failed load only logs.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageLoadListener5 implements RequestListener<Drawable> {
    public final EditorFragment editor;
    public final ImageStickerJson sticker;
    /**
     * Geometry is fixed when the listener is created and applied only once the drawable is ready.
     */
    public final float width;
    public final float height;
    public final float posX;
    public final float posY;
    public final float rotation;
    public final float flip;
    public final double scale;

    public StickerImageLoadListener5(EditorFragment editor, ImageStickerJson sticker,
                              float width, float height, float posX, float posY,
                              float rotation, float flip, double scale) {
        this.editor = editor;
        this.sticker = sticker;
        this.width = width;
        this.height = height;
        this.posX = posX;
        this.posY = posY;
        this.rotation = rotation;
        this.flip = flip;
        this.scale = scale;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.***");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource,
                                   Object model,
                                   Target<Drawable> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {
        try {
            // The existing sticker with this id is removed before the new one is queued under the
            // same id; a null id throws on intValue and lands in the catch.
            EditorFragment.getImageStickerView(this.editor).removeStickerById(this.sticker.getId().intValue());

            DrawableSticker ds = new DrawableSticker(resource, this.width, this.height);
            ds.setUrl(this.sticker.getImageStickerImage());
            // Opacity is unboxed here, so a null opacity also ends in the catch, after the old
            // sticker has already been removed.
            ds.setOpacity(this.sticker.getOpacity().intValue());
            EditorFragment.getImageStickerView(this.editor).queueAddSticker(ds,
                    this.sticker.getId().intValue(),
                    this.posX,
                    this.posY,
                    this.rotation,
                    this.flip,
                    EditorFragment.screenDensity,
                    this.scale,
                    false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returning false, here and in onLoadFailed, lets Glide still pass the result to the
        // target as usual.
        return false;
    }
}
