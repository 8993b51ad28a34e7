/*
 * Turns a Glide-loaded drawable into a sticker in the editor's sticker view, described by an
 * image-sticker JSON record. When the record has full geometry, it queues a new sticker sized and
 * placed from it. Otherwise it swaps the drawable into the existing sticker that has the record's
 * id. A failed load only logs.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

public class StickerLoadListener6 implements RequestListener<Drawable> {
    public final EditorFragment editor;
    public final float posX;
    public final float posY;
    public final ImageStickerJson sticker;

    public StickerLoadListener6(EditorFragment editor, ImageStickerJson imageStickerJson, float posX, float posY) {
        this.editor = editor;
        sticker = imageStickerJson;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean b) {
        Log.i("NEWEditorFragment", "Logo LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean b) {
        try {
            // All five fields must be non-null because they are passed on as sizes, positions and
            // angle; one missing value sends the load down the replace path.
            if (sticker.getXPos() != null && sticker.getYPos() != null && sticker.getHeight() != null
                    && sticker.getWidth() != null
                    && sticker.getAngle() != null) {
                DrawableSticker templateSticker = new DrawableSticker(resource, sticker.getWidth(), sticker.getHeight());
                templateSticker.setImageStickerImage(sticker.getImageStickerImage());
                // Image reference and opacity are copied from the record in both branches, so a
                // replaced sticker takes them too.
                templateSticker.setOpacity(sticker.getOpacity());
                EditorFragment.getImageStickerView(editor).queueAddSticker(templateSticker, sticker.getId(),
                        sticker.getXPos(), sticker.getYPos(), posX, posY, EditorFragment.screenDensity, sticker.getAngle(), false);
            } else {
                // Uses the one-argument constructor, so the size comes from the drawable rather
                // than from the record.
                DrawableSticker templateSticker = new DrawableSticker(resource);
                templateSticker.setImageStickerImage(sticker.getImageStickerImage());
                templateSticker.setOpacity(sticker.getOpacity());
                // Selection must come first, because the replace call works on whatever sticker is
                // current; this picks the one with the record's id before its drawable is swapped.
                EditorFragment.getImageStickerView(editor).setCurrentSticker(sticker.getId());
                EditorFragment.getImageStickerView(editor).replaceCurrentSticker(templateSticker);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed; Errors are not caught and still propagate.
            e.printStackTrace();
        }
        return false;
    }
}
