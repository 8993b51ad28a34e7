/*
 * Glide listener that turns a loaded drawable into a DrawableSticker and queues it on the photo
 * picker activity's sticker container. The size, center, padding and scale it uses were captured
 * at construction, and the activity's screenDensity is added when queuing. A failed load is only
 * logged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.obgallarylib.activity.PhotoPickerActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

public class PhotoPickerStickerLoadListener implements RequestListener<Drawable> {

    public final PhotoPickerActivity activity;
    public final float stickerWidth;
    public final float stickerHeight;
    public final float centerX;
    public final float centerY;
    public final float paddingX;
    public final float paddingY;
    public final double scaleValue;

    public PhotoPickerStickerLoadListener(PhotoPickerActivity activity, float stickerWidth, float stickerHeight, float centerX, float centerY, float paddingX, float paddingY, double scaleValue) {
        this.activity = activity;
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
        Log.i("PhotoPickerActivity", "Image Sticker LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Any failure while building or queuing the sticker is printed and swallowed, so the Glide
        // callback itself never throws.
        try {
            DrawableSticker imgSticker = new DrawableSticker(drawable, stickerWidth, stickerHeight);
            // The sticker is queued with id 0 and a final false flag. Unlike the editor listener,
            // no existing sticker is removed first.
            PhotoPickerActivity.getStickerContainer(this.activity).queueAddStickerFresh(imgSticker, 0, this.centerX, this.centerY, this.paddingX, this.paddingY, activity.screenDensity, this.scaleValue, false);
        } catch (Throwable ttt) {
            ttt.printStackTrace();
        }
        // Returning false from either callback lets Glide go on and hand the result to the target
        // as usual.
        return false;
    }
}
