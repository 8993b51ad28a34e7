/*
 * Glide listener that turns a loaded sticker image into a DrawableSticker and queues it on the
 * editor's sticker view. The size, position, rotation, scale and angle are captured in the
 * constructor when the load starts, so the sticker is placed with those values even if the layout
 * changed before the image arrived. The image reference and opacity come from the sticker JSON,
 * whose id is also passed when queuing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageStickerLoadListener2 implements RequestListener<Drawable> {
    public final float width;
    public final float posY;
    public final double degrees;
    public final float rotation;
    public final float scale;
    public final float height;
    public final float posX;
    public final ImageStickerJson sticker;
    public final EditorFragment editor;

    public ImageStickerLoadListener2(EditorFragment editor, float width, float height, ImageStickerJson sticker, float posX, float posY, float rotation, float scale, double degrees) {
        this.editor = editor;
        this.width = width;
        this.height = height;
        this.sticker = sticker;
        this.posX = posX;
        this.posY = posY;
        this.rotation = rotation;
        this.scale = scale;
        this.degrees = degrees;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A failed load is only logged; returning false lets Glide apply its own error handling to
        // the target.
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.**");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Any Throwable from building or queuing the sticker is printed and swallowed, so a bad
        // sticker cannot break the load callback.
        try {
            DrawableSticker sticker = new DrawableSticker(resource, width, height);
            sticker.setImage(this.sticker.getImageStickerImage());
            sticker.setOpacity(this.sticker.getOpacity());
            EditorFragment.stickerView(editor).queueAddSticker(sticker, this.sticker.getId(), posX, posY, rotation, scale, EditorFragment.screenDensity, degrees, false);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // False also lets Glide hand the drawable to the target after the sticker is queued.
        return false;
    }
}
