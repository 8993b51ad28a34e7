package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

public class StickerLoadListener3 implements ImageRequestListener<Drawable> {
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
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {

        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        try {

            EditorFragment.getStickerView(fragment).removeSticker(stickerData.getId().intValue());

            DrawableSticker drawableSticker = new DrawableSticker(resource, left, top);
            drawableSticker.setStickerImage(stickerData.getStickerImage());
            drawableSticker.setOpacity(stickerData.getOpacity().intValue());
            drawableSticker.setColorChange(stickerData.getStickerColorChange().booleanValue());
            drawableSticker.setStickerVisible(stickerData.getStickerVisible().booleanValue());
            if (stickerData.getStickerColorChange() && stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {

                Log.e("NEWEditorFragment", "REDO Sticker Color Change 5 :" + ActivityUtils.formatColor(stickerData.getColor()));
                drawableSticker.setColor(Color.parseColor(ActivityUtils.formatColor(stickerData.getColor())));
            }
            EditorFragment.getStickerView(fragment).addSticker(drawableSticker, stickerData.getId().intValue(), width, height, scaleX, scaleY, EditorFragment.stickerScale, screenScale, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
