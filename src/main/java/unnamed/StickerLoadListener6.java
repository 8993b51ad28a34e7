package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

public class StickerLoadListener6 implements wr<Drawable> {
    public final EditorFragment editor;
    public final float posX;
    public final float posY;
    public final ImageStickerJson sticker;

    public StickerLoadListener6(EditorFragment context, ImageStickerJson imageStickerJson, float posX, float posY) {
        editor = context;
        sticker = imageStickerJson;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public boolean a(ko e, Object model, Jr<Drawable> target, boolean b) {
        Log.i("NEWEditorFragment", "Logo LoadFailed.");
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, Jr<Drawable> target, en dataSource, boolean b) {
        try {
            if (sticker.getXPos() != null && sticker.getYPos() != null && sticker.getHeight() != null
                    && sticker.getWidth() != null
                    && sticker.getAngle() != null) {
                DrawableSticker templateSticker = new DrawableSticker(resource, sticker.getWidth(), sticker.getHeight());
                templateSticker.setImageStickerImage(sticker.getImageStickerImage());
                templateSticker.setOpacity(sticker.getOpacity());
                EditorFragment.getStickerView(editor).addSticker(templateSticker, sticker.getId(),
                        sticker.getXPos(), sticker.getYPos(), posX, posY, EditorFragment.screenDensity, sticker.getAngle(), false);
            } else {
                DrawableSticker templateSticker = new DrawableSticker(resource);
                templateSticker.setImageStickerImage(sticker.getImageStickerImage());
                templateSticker.setOpacity(sticker.getOpacity());
                EditorFragment.getStickerView(editor).replaceSticker(templateSticker, sticker.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
