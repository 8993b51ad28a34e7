/*
 * Glide listener that turns a loaded image into a sticker on the photo picker's logo container. It
 * uses the size, position, offsets and rotation captured when the request was made. Any failure
 * only prints a trace and returns false, so Glide's default handling still runs.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.obgallarylib.activity.PhotoPickerActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PhotoLoadListener2 implements RequestListener<Drawable> {

    public final float width;
    public final float height;
    public final float xPos;
    public final float yPos;
    public final float xOffset;
    public final float yOffset;
    public final PhotoPickerActivity activity;
    public final double angle;

    /**
     * Parameter order is size, position, then offsets: x and y become xPos and yPos, and left and
     * top become xOffset and yOffset.
     */
    public PhotoLoadListener2(PhotoPickerActivity ob, float width, float height, float x, float y, float left, float top, double angle) {
        this.activity = ob;
        this.width = width;
        this.height = height;
        this.xPos = x;
        this.yPos = y;
        this.xOffset = left;
        this.yOffset = top;
        this.angle = angle;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        try {
            // The sticker takes the stored width and height, not the drawable's own size.
            DrawableSticker drawableSticker = new DrawableSticker(resource, width, height);
            // It is queued with id 0, the activity's screen density, the stored angle and false.
            // An exception from building or queueing is only printed, so the image is not placed.
            PhotoPickerActivity.getLogoContainer(activity).queueAddStickerFresh(drawableSticker, 0, xPos, yPos, xOffset, yOffset, activity.screenDensity, angle, false);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }
}
