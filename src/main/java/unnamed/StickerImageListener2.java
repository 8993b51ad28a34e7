package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

public class StickerImageListener2 implements ImageRequestListener<Drawable> {
    public final EditorFragment editor;
    public final ImageStickerJson sticker;
    public final float x;
    public final float y;
    public final float pivotX;
    public final float pivotY;
    public final float scaleX;
    public final float scaleY;
    public final double rotation;

    public StickerImageListener2(EditorFragment editor, ImageStickerJson sticker, float x, float y, float pivotX, float pivotY, float scaleX, float scaleY, double rotation) {
        this.editor = editor;
        this.sticker = sticker;
        this.x = x;
        this.y = y;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object o, ImageTarget2<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.**");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object o, ImageTarget2<Drawable> target, ImageDataSource dataSource, boolean isFirstResource) {
        try {
            EditorFragment.getStickerView(editor).removeSticker(sticker.getId());
            DrawableSticker drawableSticker = new DrawableSticker(resource, x, y);
            drawableSticker.setImage(sticker.getImageStickerImage());
            drawableSticker.setAlpha(sticker.getOpacity());
            EditorFragment.getStickerView(editor).addSticker(drawableSticker, sticker.getId(), pivotX, pivotY, scaleX, scaleY, EditorFragment.screenDensity, rotation, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
