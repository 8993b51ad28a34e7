/*
 * Callback for loading an image sticker's drawable. It carries the start position, scale,
 * rotation, skew and pivot ratio captured when the load began. On success it swaps the sticker
 * with that id for a new DrawableSticker built from the loaded drawable, keeping the sticker's
 * image path and opacity; a failure is only logged. Both callbacks return false.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageLoadListener8 implements RequestListener<Drawable> {
    public final float scaleX;
    public final float scaleY;
    public final float rotation;
    public final double pivotRatio;
    public final float skew;
    public final float startX;
    public final float startY;
    public final EditorFragment editor;
    public final ImageStickerJson sticker;

    public StickerImageLoadListener8(EditorFragment editor, ImageStickerJson sticker, float startX, float startY, float scaleX, float scaleY, float rotation, float skew, double pivotRatio) {
        this.editor = editor;
        this.sticker = sticker;
        this.startX = startX;
        this.startY = startY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.skew = skew;
        this.pivotRatio = pivotRatio;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.**");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // The old sticker with this id is removed first, and the new one is then added under
            // the same id with the saved transform and the shared screenDensity.
            EditorFragment.getStickerController(this.editor).removeStickerById(this.sticker.getId());
            DrawableSticker s = new DrawableSticker(resource, startX, startY);
            s.setImagePath(this.sticker.getImageStickerImage());
            s.setOpacity(this.sticker.getOpacity().intValue());
            EditorFragment.getStickerController(this.editor).queueAddSticker(s, this.sticker.getId(), this.scaleX, this.scaleY, this.rotation, this.skew, EditorFragment.screenDensity, this.pivotRatio, false);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }
}
