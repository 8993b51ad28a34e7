package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

public class PhotoPickerStickerLoadListener implements wr<Drawable> {

    public final PhotoPickerActivity activity;
    public final float stickerWidth;
    public final float stickerHeight;
    public final float centerX;
    public final float centerY;
    public final float paddingX;
    public final float paddingY;
    public final double scaleValue;

    public PhotoPickerStickerLoadListener(PhotoPickerActivity activity, float stickerWidth, float stickerHeight, float centerX, float centerY, float paddingX, float paddingY, double scaleValue) {
        this.activity = activity;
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
        Log.i("PhotoPickerActivity", "Image Sticker LoadFailed.");
        return false;
    }

    @Override
    public boolean a(Drawable drawable, Object model, Jr<Drawable> target, en dataSource, boolean isFirstResource) {
        try {
            DrawableSticker imgSticker = new DrawableSticker(drawable, stickerWidth, stickerHeight);
            PhotoPickerActivity.getStickerContainer(this.activity).addSticker(imgSticker, 0, this.centerX, this.centerY, this.paddingX, this.paddingY, activity.screenDensity, this.scaleValue, false);
        } catch (Throwable ttt) {
            ttt.printStackTrace();
        }
        return false;
    }
}
