package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

public class ImageStickerLoadListener implements wr<Drawable> {
    public final PhotoPickerActivity activity;
    public final float width;
    public final float height;
    public final float posX;
    public final float posY;
    public final float scaleX;
    public final float scaleY;
    public final double angle;

    public ImageStickerLoadListener(PhotoPickerActivity context, float w, float h, float x, float y,
                             float sx, float sy, double a) {
        activity = context;
        width = w;
        height = h;
        posX = x;
        posY = y;
        scaleX = sx;
        scaleY = sy;
        angle = a;
    }

    @Override
    public boolean a(ko e, Object model, Jr<Drawable> target, boolean b) {
        Log.i("PhotoPickerActivity", "Image Sticker LoadFailed.");
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, Jr<Drawable> target,
                                   en dataSource, boolean b) {
        try {
            DrawableSticker drawableSticker = new DrawableSticker(resource, width, height);
            PhotoPickerActivity.getStickerContainer(activity).addSticker(drawableSticker, 0, posX, posY,
                    scaleX, scaleY, activity.screenDensity, angle, false);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
