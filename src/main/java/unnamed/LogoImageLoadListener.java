/*
 * Glide listener that turns a loaded logo drawable into a DrawableSticker on the EditorFragment's
 * sticker view. When the saved sticker data holds position, size and angle, the sticker is queued
 * with those values, the stored scale factors and the screen density. Otherwise it is added with
 * defaults. Both paths copy the image reference and opacity from the data and return false.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class LogoImageLoadListener implements RequestListener<Drawable> {

    public final EditorFragment fragment;
    public final ImageStickerJson sticker;
    /**
     * Passed along with scaleX to queueAddSticker. The fallback path does not use either factor.
     */
    public final float scaleX;
    public final float scaleY;

    public LogoImageLoadListener(EditorFragment fragment, ImageStickerJson sticker, float scaleX, float scaleY) {
        this.fragment = fragment;
        this.sticker = sticker;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Logo LoadFailed.");
        // Returning false leaves failure handling to Glide; no sticker is added.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // A null in any one of these five values picks the fallback path. For example, a
            // record with x and y but no angle is added at default placement.
            if (sticker.getXPos() != null && sticker.getYPos() != null && sticker.getHeight() != null && sticker.getWidth() != null &&
                    sticker.getAngle() != null) {
                DrawableSticker logoSticker = new DrawableSticker(resource, sticker.getWidth().floatValue(), sticker.getHeight().floatValue());
                logoSticker.setImageStickerImage(sticker.getImageStickerImage());
                // A null opacity or id throws when unboxed. The catch below prints it, and the
                // sticker is not added.
                logoSticker.setOpacity(sticker.getOpacity().intValue());
                EditorFragment.getImageStickerView(fragment).queueAddSticker(logoSticker, sticker.getId().intValue(), sticker.getXPos().floatValue(), sticker.getYPos().floatValue(), scaleX, scaleY, EditorFragment.screenDensity, sticker.getAngle().doubleValue(), false);
            } else {
                DrawableSticker logoSticker = new DrawableSticker(resource);
                logoSticker.setImageStickerImage(sticker.getImageStickerImage());
                logoSticker.setOpacity(sticker.getOpacity().intValue());
                EditorFragment.getImageStickerView(fragment).addSticker(logoSticker, sticker.getId().intValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets Glide still hand the drawable to its target.
        return false;
    }
}
