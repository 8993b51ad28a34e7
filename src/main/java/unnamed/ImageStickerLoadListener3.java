/*
 * Glide listener that turns a loaded image into a DrawableSticker and queues it on the editor's
 * image sticker view. It uses the position, size, rotation and screen density captured when the
 * load was requested. Each success increments the editor's shared stickerCount and writes the new
 * id to the matching ImageStickerJson in the master JSON. A failed load is only logged, and an
 * exception while adding restores stickerCount. Both callbacks return false, so Glide still passes
 * the result on to its target.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageStickerLoadListener3 implements RequestListener<Drawable> {

    public final EditorFragment editor;
    public final float centerX;
    public final float centerY;
    public final ArrayList stickers;
    public final ImageStickerJson sticker;
    public final float posX;
    public final float posY;
    public final float width;
    public final float height;
    public final double angle;


    /**
     * The stickers list must match the master JSON's image sticker list in order, because this
     * sticker's index in it is used to find the JSON entry to update.
     */
    public ImageStickerLoadListener3(EditorFragment editor, float centerX, float centerY, ArrayList stickers, ImageStickerJson sticker, float posX, float posY, float width, float height, double angle) {
        this.editor = editor;
        this.centerX = centerX;
        this.centerY = centerY;
        this.stickers = stickers;
        this.sticker = sticker;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.angle = angle;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object obj, Target<Drawable> imageTarget2, boolean z) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean z) {
        // Saved so the counter can be rolled back if a later step throws. This keeps ids in step
        // with the stickers actually added.
        int previousCount = this.editor.stickerCount;
        try {
            DrawableSticker drawableSticker = new DrawableSticker(drawable, this.centerX, this.centerY);
            // The incremented count becomes the new sticker's id and is written to the JSON entry
            // at this sticker's index. An index of -1, meaning the sticker is not in the list,
            // makes get throw, and the catch block rolls the count back.
            this.editor.stickerCount = this.editor.stickerCount + 1;
            ((ImageStickerJson) EditorFragment.getMasterJson(this.editor).getImageStickerJson().get(this.stickers.indexOf(this.sticker))).setId(this.editor.stickerCount);
            drawableSticker.setImage(this.sticker.getImageStickerImage());
            drawableSticker.setOpacity(this.sticker.getOpacity().intValue());
            // In mode 1, a sticker with custom values takes the fresh add and any other takes the
            // normal add. In other modes, a sticker with custom values takes the fresh add unless
            // it was re-edited, and a sticker without custom values takes the normal add.
            if (SessionManager.getInstance().getMode() == 1) {
                if (EditorFragment.hasCustomValues(this.editor, this.sticker.getValues())) {
                    EditorFragment.getImageStickerView(this.editor).queueAddStickerFresh(drawableSticker,  this.editor.stickerCount, this.posX, this.posY, this.width, this.height, EditorFragment.screenDensity, this.angle, false);
                } else {
                    EditorFragment.getImageStickerView(this.editor).queueAddSticker(drawableSticker,  this.editor.stickerCount, this.posX, this.posY, this.width, this.height, EditorFragment.screenDensity, this.angle, false);
                }
            } else if (EditorFragment.hasCustomValues(this.editor, this.sticker.getValues())) {
                // Boolean.TRUE.equals treats a null re-edited flag as false.
                if (Boolean.TRUE.equals(this.sticker.getReEdited())) {
                    EditorFragment.getImageStickerView(this.editor).queueAddSticker(drawableSticker,  this.editor.stickerCount, this.posX, this.posY, this.width, this.height, EditorFragment.screenDensity, this.angle, false);
                } else {
                    EditorFragment.getImageStickerView(this.editor).queueAddStickerFresh(drawableSticker,  this.editor.stickerCount, this.posX, this.posY, this.width, this.height, EditorFragment.screenDensity, this.angle, false);
                }
            } else {
                EditorFragment.getImageStickerView(this.editor).queueAddSticker(drawableSticker,  this.editor.stickerCount, this.posX, this.posY, this.width, this.height, EditorFragment.screenDensity, this.angle, false);
            }
        } catch (Throwable th2) {
            this.editor.stickerCount = previousCount;
            Log.e("NEWEditorFragment", "Image Sticker could not be added.", th2);
        }
        return false;
    }
}
