/*
 * Glide listener that turns a loaded image into a DrawableSticker for EditorFragment. The saved
 * StickerData supplies the image reference, opacity, color-change flag, visibility and optional
 * tint. The size, margins and scale captured at construction go with the sticker id to the
 * fragment's layer manager, which queues the sticker for adding. A failed load is only logged.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageListener6 implements RequestListener<Drawable> {
    public final EditorFragment editor;
    /**
     * Size and margin values are captured when the request is made, so the sticker uses them even
     * if the layout changed before the image arrived.
     */
    public final float stickerWidth;
    public final float stickerHeight;
    public final StickerData sticker;
    public final float marginLeft;
    public final float marginTop;
    public final float marginRight;
    public final float marginBottom;
    public final double scale;

    public StickerImageListener6(EditorFragment editor, float stickerWidth, float stickerHeight, StickerData sticker, float marginLeft, float marginTop, float marginRight, float marginBottom, double scale) {
        this.editor = editor;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.sticker = sticker;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        this.scale = scale;
    }

    @Override
    public boolean onLoadFailed(GlideException ignored, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.");
        // Returning false lets Glide carry on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        try {

            DrawableSticker drawableSticker = new DrawableSticker(resource, stickerWidth, stickerHeight);
            drawableSticker.setStickerImage(sticker.getStickerImage());
            drawableSticker.setOpacity(sticker.getOpacity());
            drawableSticker.setColorChange(sticker.getStickerColorChange());
            drawableSticker.setVisible(sticker.getStickerVisible());

            // A tint is applied only when color change is on and a color string exists, and
            // prefixHash is applied before parsing. A color that Color.parseColor cannot read
            // throws into the catch, so queueAddSticker is never reached and the sticker is
            // dropped.
            if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                Log.e("NEWEditorFragment", "UNDO Sticker Color Change 11 : " + ActivityUtils.prefixHash(sticker.getColor()));
                drawableSticker.setColor(Color.parseColor(ActivityUtils.prefixHash(sticker.getColor())));
            }
            EditorFragment.getLayerManager(editor).queueAddSticker(drawableSticker,
                    sticker.getId(), marginLeft, marginTop, marginRight, marginBottom,
                    EditorFragment.screenDensity, scale, false);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        // Returning false also lets Glide deliver the drawable to its target as usual.
        return false;
    }
}
