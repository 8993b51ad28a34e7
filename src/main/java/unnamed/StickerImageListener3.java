package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageListener3 implements RequestListener<Drawable> {
    public final float stickerY;
    public final float stickerWidth;
    public final float stickerHeight;
    public final float stickerRotation;
    public final float stickerScale;
    public final double stickerAngle;
    public final float stickerX;
    public final ImageStickerJson sticker;
    public final EditorFragment editor;

    public StickerImageListener3 (final EditorFragment editor, final ImageStickerJson sticker, final float stickerX, final float stickerY, final float stickerWidth, final float stickerHeight, final float stickerRotation, final float stickerScale, final double stickerAngle) {
        this.editor = editor;
        this.sticker = sticker;
        this.stickerX = stickerX;
        this.stickerY = stickerY;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.stickerRotation = stickerRotation;
        this.stickerScale = stickerScale;
        this.stickerAngle = stickerAngle;
    }

    @Override
    public boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.");
        // A failed load only logs, so any existing sticker with that id is left in place.
        return false;
    }

    @Override
    public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
        try {
            // Removing by id first keeps the same sticker id from appearing twice when an image is
            // reloaded.
            EditorFragment.getImageStickerView(this.editor).removeStickerById(this.sticker.getId().intValue());
            final DrawableSticker drawableSticker = new DrawableSticker(resource, this.stickerX, this.stickerY);
            drawableSticker.setImagePath(this.sticker.getImageStickerImage());
            drawableSticker.setOpacity(this.sticker.getOpacity().intValue());
            EditorFragment.getImageStickerView(this.editor).queueAddSticker(drawableSticker, this.sticker.getId().intValue(), this.stickerWidth, this.stickerHeight, this.stickerRotation, this.stickerScale, EditorFragment.screenDensity, this.stickerAngle, false);
        } catch (final Throwable t) {
            // An exception, such as a null id or opacity during intValue(), is printed and
            // swallowed; if removal already ran, the old sticker stays removed.
            t.printStackTrace();
        }
        // Returning false lets Glide still deliver the drawable to its target as usual.
        return false;
    }
}
