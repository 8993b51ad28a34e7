package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

public class StickerLoadListener7 implements ImageRequestListener<Drawable> {
    public final float xOffset;
    public final float yOffset;
    public final StickerData sticker;
    public final EditorFragment owner;

    public StickerLoadListener7(EditorFragment owner, StickerData stickerData, float left, float top) {

        this.owner = owner;
        this.sticker = stickerData;
        this.xOffset = left;
        this.yOffset = top;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Logo LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, ImageDataSource dataSource, boolean isFirstResource) {
        try {
            if (sticker.getXPos() != null && sticker.getYPos() != null && sticker.getWidth() != null && sticker.getHeight() != null && sticker.getAngle() != null) {

                BZSticker stickerDrawable = new BZSticker(resource, sticker.getWidth(), sticker.getHeight());
                stickerDrawable.setStickerImage(sticker.getStickerImage());
                stickerDrawable.setOpacity(sticker.getOpacity());
                stickerDrawable.setColorChange(sticker.getStickerColorChange());
                stickerDrawable.setVisible(sticker.getStickerVisible());
                if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                    Log.e("NEWEditorFragment", "REDO Sticker Color Change 2 :" + AppUtils.formatColor(sticker.getColor()));
                    stickerDrawable.setColor(Color.parseColor(AppUtils.formatColor(sticker.getColor())));
                }

                EditorFragment.getStickerView(owner).addStickerAt(stickerDrawable, sticker.getId(), sticker.getXPos(), sticker.getYPos(), xOffset, yOffset, EditorFragment.screenDensity, sticker.getAngle(), false);

            } else {
                BZSticker stickerDrawable = new BZSticker(resource);
                stickerDrawable.setStickerImage(sticker.getStickerImage());
                stickerDrawable.setOpacity(sticker.getOpacity());
                stickerDrawable.setColorChange(sticker.getStickerColorChange());
                stickerDrawable.setVisible(sticker.getStickerVisible());
                if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                    Log.e("NEWEditorFragment", "REDO Sticker Color Change 2 :" + AppUtils.formatColor(sticker.getColor()));
                    stickerDrawable.setColor(Color.parseColor(AppUtils.formatColor(sticker.getColor())));
                }
                EditorFragment.getStickerView(owner).addSticker(stickerDrawable, sticker.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
