package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class DrawingCacheRunnable implements Runnable {
    public final EditorFragment owner;

    public DrawingCacheRunnable(EditorFragment l) {
        owner = l;
    }

    @Override
    public void run() {
        EditorFragment.getCopyButton(owner).setLayerType(View.LAYER_TYPE_NONE, null);
        EditorFragment.getBackgroundView(owner).setLayerType(View.LAYER_TYPE_NONE, null);
        EditorFragment.getBtnTextStyle(owner).setLayerType(View.LAYER_TYPE_NONE, null);

        EditorFragment.hideControlsForCapture(owner);

        EditorFragment.getBackgroundView(owner).setDrawingEnabled(true);
        EditorFragment.getBtnTextStyle(owner).setDrawingEnabled(true);
        EditorFragment.getCopyButton(owner).setDrawingEnabled(true);
        try {
            EditorFragment.getImageStickerView(owner).setDrawingCacheEnabled(true);
            EditorFragment.getImageStickerView(owner).buildDrawingCache(true);
            if (EditorFragment.getImageStickerView(owner).getDrawingCache() != null && !EditorFragment.getImageStickerView(owner).getDrawingCache().isRecycled()) {
                View view = EditorFragment.getImageStickerView(owner);
                Canvas canvas = new Canvas();
                owner.bitmapOne = Bitmap.createBitmap((int) EditorFragment.getCardImage(owner).getWidth() * 1, (int) EditorFragment.getCardImage(owner).getHeight() * 1, Bitmap.Config.ARGB_8888);
                canvas.setBitmap(owner.bitmapOne);
                canvas.scale((((float) 1) * (((float) EditorFragment.getCardImage(owner).getWidth()) / ((float) view.getWidth()))), ((float) 1) * (((float) EditorFragment.getCardImage(owner).getHeight()) / ((float) view.getHeight())));
                view.draw(canvas);
                owner.saveAndShareTask = owner.new SaveImageTask2(null);
                owner.saveAndShareTask.execute(new Bitmap[]{owner.bitmapOne});
                EditorFragment.getImageStickerView(owner).destroyDrawingCache();
                EditorFragment.showControlsAfterCapture(owner);
                if (EditorFragment.getLogoStickerView(owner) != null) {
                    EditorFragment.getLogoStickerView(owner).setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable e) {
            EditorFragment.showControlsAfterCapture(owner);
            if (EditorFragment.getLogoStickerView(owner) != null) {
                EditorFragment.getLogoStickerView(owner).setVisibility(View.VISIBLE);
            }
            e.printStackTrace();
        }
    }
}
