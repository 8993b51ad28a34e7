/*
 * Glide listener that, once a sticker image loads, wraps it in a DrawableSticker, gives it the
 * next editor sticker ID and queues it on the logo sticker view with the geometry captured at
 * construction. The stored StickerData supplies URL, opacity, color, visibility and the re-edit
 * flag. The editor state's sticker JSON entry at the sticker's index in the passed list gets the
 * same ID. Session mode, custom values and the re-edit flag choose between queueAddSticker and
 * queueAddStickerFresh.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerLoadListener5 implements RequestListener<Drawable> {
    
    public final EditorFragment editor;
    /**
     * Geometry captured when the request was built and passed unchanged to whichever queue call
     * runs.
     */
    public final float positionX, positionY, width, height, rotation, scale;
    public final double angle;
    public final StickerData sticker;
    /**
     * Its order must match the editor state's sticker JSON, since the sticker's index here selects
     * the JSON entry to update.
     */
    public final ArrayList stickerList;
    
    public StickerLoadListener5(EditorFragment editor, float positionX, float positionY, ArrayList stickerList, StickerData sticker, float width, float height, float rotation, float scale, double angle) {
        this.editor = editor;
        this.positionX = positionX;
        this.positionY = positionY;
        this.stickerList = stickerList;
        this.sticker = sticker;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.scale = scale;
        this.angle = angle;
    }
    
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) { 
        return false; 
    }
    
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            DrawableSticker drawableSticker = new DrawableSticker(resource, positionX, positionY);
            // The counter is raised before use, e.g. 3 becomes 4, and 4 is then both the JSON
            // entry's ID and the ID of the queued sticker.
            editor.stickerCount += 1;
            ((StickerData) EditorFragment.getEditorState(editor).getStickerJson().get(stickerList.indexOf(sticker))).setId(editor.stickerCount);
            drawableSticker.setUrl(sticker.getStickerImage());
            // Opacity is optional; when null the drawable keeps its default alpha.
            if (sticker.getOpacity() != null) drawableSticker.setAlpha(sticker.getOpacity().intValue());
            // The color-change flag is true only for a non-null, non-empty color and is set on
            // both the data and the drawable.
            sticker.setStickerColorChange(sticker.getColor() != null && !sticker.getColor().isEmpty());
            drawableSticker.setStickerColorChange(sticker.getColor() != null && !sticker.getColor().isEmpty());
            if (sticker.getStickerVisible() != null) drawableSticker.setVisible(sticker.getStickerVisible().booleanValue());
            if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                Log.e("NEWEditorFragment", "Sticker Color 3 : " + sticker.getColor());
                try {
                    // A malformed color is logged and skipped, so the sticker still loads
                    // uncolored.
                    drawableSticker.setColor(android.graphics.Color.parseColor(ActivityUtils.prefixHash(sticker.getColor())));
                } catch (IllegalArgumentException colorException) {
                    Log.e("NEWEditorFragment", "Invalid sticker color: " + sticker.getColor(), colorException);
                }
            }
            // Mode 1 queues fresh when custom values exist and plain otherwise. In other modes
            // custom values queue plain if re-edited and fresh if not, and without custom values
            // plain is used; e.g. mode 2, custom values and re-edited gives queueAddSticker.
            if (SessionManager.getInstance().getMode() == 1) {
                if (EditorFragment.hasCustomValues(editor, sticker.getValues())) {
                    EditorFragment.getLogoStickerView(editor).queueAddStickerFresh(drawableSticker, editor.stickerCount, width, height, rotation, scale, EditorFragment.screenDensity, angle, false);
                } else {
                    EditorFragment.getLogoStickerView(editor).queueAddSticker(drawableSticker, editor.stickerCount, width, height, rotation, scale, EditorFragment.screenDensity, angle, false);
                }
            } else if (EditorFragment.hasCustomValues(editor, sticker.getValues())) {
                if (sticker.getReEdited()) {
                    EditorFragment.getLogoStickerView(editor).queueAddSticker(drawableSticker, editor.stickerCount, width, height, rotation, scale, EditorFragment.screenDensity, angle, false);
                } else {
                    EditorFragment.getLogoStickerView(editor).queueAddStickerFresh(drawableSticker, editor.stickerCount, width, height, rotation, scale, EditorFragment.screenDensity, angle, false);
                }
            } else {
                EditorFragment.getLogoStickerView(editor).queueAddSticker(drawableSticker, editor.stickerCount, width, height, rotation, scale, EditorFragment.screenDensity, angle, false);
            }
        } catch (Throwable e) {
            // Any failure while building or queueing is only printed; the Glide callback still
            // returns normally.
            e.printStackTrace();
        }
        // Returning false lets Glide also deliver the drawable to its target.
        return false;
    }
}
