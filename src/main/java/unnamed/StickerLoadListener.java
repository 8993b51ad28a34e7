/*
 * Glide listener that turns a loaded drawable into a sticker on a PhotoPickerActivity. Size,
 * position, two float values and a double are captured at construction and passed unchanged when
 * the drawable arrives. Failed loads are only logged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.obgallarylib.activity.PhotoPickerActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerLoadListener implements RequestListener<Drawable> {

    public final PhotoPickerActivity activity;
    public final float sourceWidth;
    public final float sourceHeight;
    public final float posX;
    public final float posY;
    public final float finalMatrixValues1;
    public final float finalMatrixValues2;
    public final double finalMatrixValues3;

    public StickerLoadListener(PhotoPickerActivity photoPickerActivity, float sourceWidth, float sourceHeight, float posX, float posY, float finalMatrixValues1, float finalMatrixValues2, double finalMatrixValues3) {
        this.activity = photoPickerActivity;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.posX = posX;
        this.posY = posY;
        this.finalMatrixValues1 = finalMatrixValues1;
        this.finalMatrixValues2 = finalMatrixValues2;
        this.finalMatrixValues3 = finalMatrixValues3;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
        Log.i("PhotoPickerActivity", "Image Sticker LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable _resource, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
        try {

            DrawableSticker sticker = new DrawableSticker(_resource, sourceWidth, sourceHeight);
            // The sticker is queued on the activity's sticker container together with the
            // activity's screen density. Any error is printed and no sticker is added.
            PhotoPickerActivity.getStickerContainer(activity).queueAddStickerFresh(sticker, 0, posX, posY, finalMatrixValues1, finalMatrixValues2, activity.screenDensity, finalMatrixValues3, false);

        } catch (Throwable thr) {
            thr.printStackTrace();
        }

        // Returning false lets Glide also deliver the drawable to its target.
        return false;
    }

}
