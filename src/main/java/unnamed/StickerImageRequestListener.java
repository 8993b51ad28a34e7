/*
 * Glide listener that, once an image sticker's drawable is ready, rebuilds it as a DrawableSticker
 * from saved StickerData. It then queues the sticker on the editor's logo sticker view at the
 * captured bounds and angle, replacing any sticker with the same id. On failure it only logs.
 */
package unnamed;

import com.ui.view.sticker.StickerView;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageRequestListener implements RequestListener<Drawable> {

    public final EditorFragment fragment;
    public final StickerData stickerData;
    /**
     * posX and posY go to the DrawableSticker constructor. minX to maxY and angle go to
     * queueAddSticker together with the editor's screen density.
     */
    public final float posX;
    public final float posY;
    public final float minX;
    public final float minY;
    public final float maxX;
    public final float maxY;
    public final double angle;

    public StickerImageRequestListener(EditorFragment editorFragment, StickerData stickerData2, float f, float f2, float f3, float f4, float f5, float f6, double d) {
        fragment = editorFragment;
        stickerData = stickerData2;
        posX = f;
        posY = f2;
        minX = f3;
        minY = f4;
        maxX = f5;
        maxY = f6;
        angle = d;
    }

    @Override
    public boolean onLoadFailed(GlideException loadException, Object obj, Target<Drawable> target, boolean z) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.**");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
        try {
            StickerView stickerView = EditorFragment.getLogoStickerView(fragment);
            // Removing by id first means that reapplying the same data replaces the sticker
            // instead of adding a second one.
            stickerView.removeStickerById(stickerData.getId());
            DrawableSticker drawableSticker = new DrawableSticker(drawable,posX,posY);
            drawableSticker.setUrl(stickerData.getStickerImage());
            // The saved opacity is passed to setResource as an int.
            drawableSticker.setResource(stickerData.getOpacity().intValue());
            drawableSticker.setStickerColorChange(stickerData.getStickerColorChange().booleanValue());
            drawableSticker.setVisible(stickerData.getStickerVisible().booleanValue());
            // A color is applied only when color change is on and the color string is non-empty.
            // The prefixed string goes to Color.parseColor, which throws IllegalArgumentException
            // if it cannot parse it, and that exception is caught below.
            if (stickerData.getStickerColorChange() && stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                Log.e("NEWEditorFragment", "UNDO Sticker Color Change 6 : " +ActivityUtils.prefixHash(stickerData.getColor()));
                drawableSticker.setColor(Color.parseColor(ActivityUtils.prefixHash(stickerData.getColor())));
            }
            EditorFragment.getLogoStickerView(fragment).queueAddSticker(drawableSticker, stickerData.getId().intValue(), minX,minY,maxX,maxY, EditorFragment.screenDensity, angle, false);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }
}
