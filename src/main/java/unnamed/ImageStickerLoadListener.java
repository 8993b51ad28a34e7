/*
 * Receives a Glide drawable load for the photo picker screen. On success it wraps the drawable in
 * a sticker of fixed width and height and queues it on the activity's sticker container, at a
 * position, scale and angle fixed when the listener was built. A failed load only logs.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.obgallarylib.activity.PhotoPickerActivity;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public class ImageStickerLoadListener implements RequestListener<Drawable> {
    public final PhotoPickerActivity activity;
    /**
     * Captured at construction, so the sticker uses the geometry of the request, not any state at
     * the moment the load completes.
     */
    public final float width;
    public final float height;
    public final float posX;
    public final float posY;
    public final float scaleX;
    public final float scaleY;
    public final double angle;

    public ImageStickerLoadListener(PhotoPickerActivity context, float w, float h, float x, float y,
                             float sx, float sy, double a) {
        activity = context;
        width = w;
        height = h;
        posX = x;
        posY = y;
        scaleX = sx;
        scaleY = sy;
        angle = a;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean b) {
        Log.i("PhotoPickerActivity", "Image Sticker LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean b) {
        try {
            DrawableSticker drawableSticker = new DrawableSticker(resource, width, height);
            // Queued with id 0 and the activity's screen density. Any Throwable from building or
            // queueing is printed and swallowed, and returning false still lets Glide deliver the
            // drawable to its target.
            PhotoPickerActivity.getStickerContainer(activity).queueAddStickerFresh(drawableSticker, 0, posX, posY,
                    scaleX, scaleY, activity.screenDensity, angle, false);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
