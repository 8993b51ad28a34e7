/*
 * Glide request listener that builds a DrawableSticker from a loaded sticker image and the saved
 * sticker data. It replaces any sticker with the same ID in the editor's logo sticker view.
 * Position, size, scales and screen scale are captured when the request is made and queued with
 * the editor's screen density. Both callbacks return false, so Glide still delivers the result or
 * failure to its target as usual.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerLoadListener3 implements RequestListener<Drawable> {
    public final EditorFragment fragment;
    public final StickerData stickerData;
    public final float left;
    public final float top;
    public final float width;
    public final float height;
    public final float scaleX;
    public final float scaleY;
    public final double screenScale;

    public StickerLoadListener3(EditorFragment fragment, StickerData stickerData, float left, float top, float width, float height, float scaleX, float scaleY, double screenScale) {

        this.fragment = fragment;
        this.stickerData = stickerData;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.screenScale = screenScale;
    }


    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        try {

            // Removing by ID first means a reload replaces the sticker instead of adding a second
            // one with the same ID.
            EditorFragment.getLogoStickerView(fragment).removeStickerById(stickerData.getId().intValue());

            DrawableSticker drawableSticker = new DrawableSticker(resource, left, top);
            drawableSticker.setStickerImage(stickerData.getStickerImage());
            // Opacity and visibility are applied only when stored; otherwise the sticker's own
            // defaults stand.
            if (stickerData.getOpacity() != null) drawableSticker.setOpacity(stickerData.getOpacity().intValue());
            // A null colour-change flag throws when unboxed and lands in the outer catch, leaving
            // the old sticker removed and no new one queued.
            drawableSticker.setColorChange(stickerData.getStickerColorChange().booleanValue());
            if (stickerData.getStickerVisible() != null) drawableSticker.setStickerVisible(stickerData.getStickerVisible().booleanValue());
            // The stored colour passes through ActivityUtils.prefixHash before parsing; an
            // unparsable value is logged and the sticker keeps its default colour.
            if (stickerData.getStickerColorChange() && stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {

                Log.e("NEWEditorFragment", "REDO Sticker Color Change 5 :" + ActivityUtils.prefixHash(stickerData.getColor()));
                try {
                    drawableSticker.setColor(Color.parseColor(ActivityUtils.prefixHash(stickerData.getColor())));
                } catch (IllegalArgumentException colorException) {
                    Log.e("NEWEditorFragment", "Invalid sticker color: " + stickerData.getColor(), colorException);
                }
            }
            // Queues the new sticker under the same ID with the geometry captured at request time,
            // EditorFragment's static screen density, and false for the last flag.
            EditorFragment.getLogoStickerView(fragment).queueAddSticker(drawableSticker, stickerData.getId().intValue(), width, height, scaleX, scaleY, EditorFragment.screenDensity, screenScale, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
