/*
 * Adds a sticker to the picker screen once Glide finishes loading its image. The constructor
 * stores the sticker size, four edge values and a scale. When the image is ready, it wraps the
 * drawable in a DrawableSticker and queues it on the activity's logo container along with the
 * stored values and the screen density. A failed load is only logged. Both callbacks return false,
 * so Glide still hands the result to its target as usual.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ui.obgallarylib.activity.PhotoPickerActivity;
import com.bumptech.glide.load.DataSource;

public class PhotoPickerImageListener implements RequestListener<Drawable> {


    public final PhotoPickerActivity activity;
    public final float stickerX;
    public final float stickerY;
    public final float right;
    public final float top;
    public final float left;
    public final float bottom;
    public final double scale;

    /**
     * The parameters x, y, z and w are stored as right, top, left and bottom in that order, and
     * are passed on in the same order.
     */
    public PhotoPickerImageListener(PhotoPickerActivity activity, float stickerX, float stickerY, float x, float y, float z, float w, double scale) {
        this.activity = activity;
        this.stickerX = stickerX;
        this.stickerY = stickerY;
        this.right = x;
        this.top = y;
        this.left = z;
        this.bottom = w;
        this.scale = scale;

    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("PhotoPickerActivity", "Image Sticker LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        try {
            DrawableSticker sticker = new DrawableSticker(resource, stickerX, stickerY);
            // Any error from building or queueing the sticker is caught here, so a bad image
            // cannot break Glide's callback chain.
            PhotoPickerActivity.getLogoContainer(activity).queueAddStickerFresh(sticker, 0, right, top, left, bottom, activity.screenDensity, scale, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
