package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

public class LogoImageLoadListener implements ImageRequestListener<Drawable> {

    public final EditorFragment fragment;
    public final ImageStickerJson sticker;
    public final float scaleX;
    public final float scaleY;

    public LogoImageLoadListener(EditorFragment fragment, ImageStickerJson sticker, float scaleX, float scaleY) {
        this.fragment = fragment;
        this.sticker = sticker;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Logo LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            if (sticker.getXPos() != null && sticker.getYPos() != null && sticker.getHeight() != null && sticker.getWidth() != null &&
                    sticker.getAngle() != null) {
                DrawableSticker logoSticker = new DrawableSticker(resource, sticker.getWidth().floatValue(), sticker.getHeight().floatValue());
                logoSticker.setImageStickerImage(sticker.getImageStickerImage());
                logoSticker.setOpacity(sticker.getOpacity().intValue());
                EditorFragment.getStickerView(fragment).addSticker(logoSticker, sticker.getId().intValue(), sticker.getXPos().floatValue(), sticker.getYPos().floatValue(), scaleX, scaleY, EditorFragment.screenDensity, sticker.getAngle().doubleValue(), false);
            } else {
                DrawableSticker logoSticker = new DrawableSticker(resource);
                logoSticker.setImageStickerImage(sticker.getImageStickerImage());
                logoSticker.setOpacity(sticker.getOpacity().intValue());
                EditorFragment.getStickerView(fragment).addSticker(logoSticker, sticker.getId().intValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
