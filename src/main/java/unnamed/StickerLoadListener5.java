package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;

public class StickerLoadListener5 implements ImageRequestListener<Drawable> {
    
    public final EditorFragment editor;
    public final float positionX, positionY, width, height, rotation, scale;
    public final double angle;
    public final StickerData sticker;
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
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) { 
        return false; 
    }
    
    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            DrawableSticker drawableSticker = new DrawableSticker(resource, positionX, positionY);
            editor.stickerCount += 1;
            ((StickerData) EditorFragment.getEditorState(editor).getStickerJson().get(stickerList.indexOf(sticker))).setId(editor.stickerCount);
            drawableSticker.setUrl(sticker.getStickerImage());
            drawableSticker.setAlpha(sticker.getOpacity().intValue());
            sticker.setStickerColorChange(sticker.getColor() != null && !sticker.getColor().isEmpty());
            drawableSticker.setStickerColorChange(sticker.getColor() != null && !sticker.getColor().isEmpty());
            drawableSticker.setVisible(sticker.getStickerVisible().booleanValue());
            if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                Log.e("NEWEditorFragment", "Sticker Color 3 : " + sticker.getColor());
                drawableSticker.setColor(android.graphics.Color.parseColor(ActivityUtils.normalizeColor(sticker.getColor())));
            }
            if (SessionManager.getInstance().getMode() == 1) {
                if (EditorFragment.hasCustomValues(editor, sticker.getValues())) {
                    EditorFragment.getStickerHelper(editor).placeStickerWithValues(drawableSticker, editor.stickerCount, width, height, rotation, scale, EditorFragment.screenDensity, angle, false);
                } else {
                    EditorFragment.getStickerHelper(editor).placeSticker(drawableSticker, editor.stickerCount, width, height, rotation, scale, EditorFragment.screenDensity, angle, false);
                }
            } else if (EditorFragment.hasCustomValues(editor, sticker.getValues())) {
                if (sticker.getReEdited()) {
                    EditorFragment.getStickerHelper(editor).placeSticker(drawableSticker, editor.stickerCount, width, height, rotation, scale, EditorFragment.screenDensity, angle, false);
                } else {
                    EditorFragment.getStickerHelper(editor).placeStickerWithValues(drawableSticker, editor.stickerCount, width, height, rotation, scale, EditorFragment.screenDensity, angle, false);
                }
            } else {
                EditorFragment.getStickerHelper(editor).placeSticker(drawableSticker, editor.stickerCount, width, height, rotation, scale, EditorFragment.screenDensity, angle, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
