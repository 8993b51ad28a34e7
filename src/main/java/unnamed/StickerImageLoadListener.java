package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

public class StickerImageLoadListener implements wr<Drawable> {

    public final EditorFragment editorFragment;
    public final ImageStickerJson sticker;
    public final float stickerWidth;
    public final float stickerHeight;
    public final float centerX;
    public final float centerY;
    public final float paddingX;
    public final float paddingY;
    public final double scaleValue;

    public StickerImageLoadListener(EditorFragment editorFragment, ImageStickerJson sticker, float stickerWidth, float stickerHeight, float centerX, float centerY, float paddingX, float paddingY, double scaleValue) {
        this.editorFragment = editorFragment;
        this.sticker = sticker;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.centerX = centerX;
        this.centerY = centerY;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.scaleValue = scaleValue;
    }

    @Override
    public boolean a(ko e, Object model, Jr<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.");
        return false;
    }

    @Override
    public boolean a(Drawable drawable, Object model, Jr<Drawable> target, en dataSource, boolean isFirstResource) {
        try {
            EditorFragment.getStickerContainer(editorFragment).removeSticker(sticker.getId());
            DrawableSticker imgSticker = new DrawableSticker(drawable, stickerWidth, stickerHeight);
            imgSticker.setImagePath(sticker.getImageStickerImage());
            imgSticker.setOpacity(sticker.getOpacity());
            EditorFragment.getStickerContainer(editorFragment).addSticker(imgSticker, sticker.getId(), centerX, centerY, paddingX, paddingY, EditorFragment.screenDensity, scaleValue, false);

        } catch (Throwable ttt) {
            ttt.printStackTrace();
        }
        return false;
    }
}
