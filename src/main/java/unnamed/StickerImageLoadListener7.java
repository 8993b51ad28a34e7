/*
 * Glide listener that handles the loaded image for one image sticker. It wraps the drawable in a
 * DrawableSticker of the stored width and height and copies the JSON sticker's image path and
 * opacity onto it. It then queues the sticker on the fragment's image sticker view, using the
 * stored position, rotation, scale and ratio, the fragment's screen density, and the sticker's id.
 * A failed load is only logged. Both callbacks return false, so Glide still delivers the result or
 * the error to the target as usual.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageLoadListener7  implements RequestListener<Drawable> {

    public final EditorFragment owner;
    public final float stickerWidth;
    public final float stickerHeight;
    public final ImageStickerJson sticker;
    public final float left;
    public final float top;
    public final float rotation;
    public final float scale;
    /**
     * The ratio is passed to queueAddSticker unchanged, together with the shared screen density.
     */
    public final double ratio;

    public StickerImageLoadListener7(final EditorFragment owner,
                     final float stickerWidth,
                     final float stickerHeight,
                     final ImageStickerJson sticker,
                     final float left,
                     final float top,
                     final float rotation,
                     final float scale,
                     final double ratio){
        this.owner = owner;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.sticker = sticker;
        this.left = left;
        this.top = top;
        this.rotation = rotation;
        this.scale = scale;
        this.ratio = ratio;
    }

    @Override
    public boolean onLoadFailed(final GlideException loadException, final Object o, final Target<Drawable> multiTarget, final boolean b) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.");
        // Returning false lets Glide go on to call the target's own failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(final Drawable drawable, final Object o, final Target<Drawable> multiTarget, final DataSource dataSource, final boolean b) {
        try {
            final DrawableSticker drawableSticker = new DrawableSticker(drawable, this.stickerWidth, this.stickerHeight);
            drawableSticker.setImagePath(this.sticker.getImageStickerImage());
            drawableSticker.setOpacity(this.sticker.getOpacity());
            // The sticker is queued rather than added directly, with its id and a final false
            // flag, and the view decides when it is placed.
            EditorFragment.getImageStickerView(owner).queueAddSticker(drawableSticker, this.sticker.getId(), this.left, top, this.rotation, this.scale, EditorFragment.screenDensity, this.ratio, false);

        } catch (Throwable e) {
            // If building or queuing the sticker fails, the error is printed and this sticker is
            // skipped without stopping the load.
            e.printStackTrace();
        }
        // Returning false here too means Glide still hands the drawable to the target.
        return false;
    }
}
