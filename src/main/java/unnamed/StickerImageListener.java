/*
 * Glide listener that places an image sticker on the editor once its drawable has loaded. It keeps
 * the sticker's JSON data plus the position, scale, offset and rotation given when the load began.
 * On success it removes any sticker with the same id and queues a new DrawableSticker with those
 * values and the editor's screen density. A failed load only logs and leaves the canvas unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageListener implements RequestListener<Drawable> {

    public final EditorFragment fragment;
    public final float posX;
    public final float posY;
    public final float scaleX;
    public final float scaleY;
    public final float offsetX;
    public final float offsetY;
    public final double rotation;
    public final ImageStickerJson sticker;

    public StickerImageListener(
            final EditorFragment fragment,
            final ImageStickerJson sticker,
            float posX,
            float posY,
            float scaleX,
            float scaleY,
            float offsetX,
            float offsetY,
            double rotation
    ) {
        this.fragment = fragment;
        this.sticker = sticker;
        this.posX = posX;
        this.posY = posY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotation = rotation;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        // Any exception while building or queuing the sticker is caught and printed, so this
        // callback never throws.
        try {

            final EditorFragment fragment = this.fragment;
            final ImageStickerJson sticker = this.sticker;

            // Removing by id first means a reload replaces the sticker instead of adding a second
            // copy.
            EditorFragment.getImageStickerView(fragment).removeStickerById(sticker.getId());

            // posX and posY go to the sticker itself, while scale, offset and rotation are passed
            // when queuing.
            final DrawableSticker drawableSticker = new DrawableSticker(resource, posX, posY);
            drawableSticker.setImagePath(sticker.getImageStickerImage());
            drawableSticker.setAlpha(sticker.getOpacity());

            EditorFragment.getImageStickerView(fragment).queueAddSticker(
                    drawableSticker,
                    sticker.getId(),
                    scaleX,
                    scaleY,
                    offsetX,
                    offsetY,
                    EditorFragment.screenDensity,
                    rotation,
                    false
            );

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        // Returning false lets Glide also deliver the drawable to its target as usual.
        return false;

    }

}
