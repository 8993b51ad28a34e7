/*
 * Captures the editor's image sticker view into a bitmap the size of the card image and passes it
 * to the fragment's SaveImageTask. Before drawing, it turns off the layer type of the three
 * sticker views, hides the editor controls and enables drawing caches. Every path, including a
 * thrown error, then calls showControlsAfterCapture and makes the logo view visible again, so the
 * UI is restored whether or not a bitmap was produced.
 */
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
        // With the layer type set to none, each sticker view is drawn in software into the canvas
        // and the drawing cache rather than through a hardware layer.
        EditorFragment.getTextStickerView(owner).setLayerType(View.LAYER_TYPE_NONE, null);
        EditorFragment.getLogoStickerView(owner).setLayerType(View.LAYER_TYPE_NONE, null);
        EditorFragment.getImageStickerView(owner).setLayerType(View.LAYER_TYPE_NONE, null);

        // Controls are hidden before drawing so that they do not appear in the captured image.
        EditorFragment.hideControlsForCapture(owner);

        EditorFragment.getLogoStickerView(owner).setDrawingCacheEnabled(true);
        EditorFragment.getImageStickerView(owner).setDrawingCacheEnabled(true);
        EditorFragment.getTextStickerView(owner).setDrawingCacheEnabled(true);
        try {
            EditorFragment.getImageStickerView(owner).setDrawingCacheEnabled(true);
            EditorFragment.getImageStickerView(owner).buildDrawingCache(true);
            // Drawing goes ahead only when a cache was built and has not been recycled. Otherwise
            // the else branch only restores the UI.
            if (EditorFragment.getImageStickerView(owner).getDrawingCache() != null && !EditorFragment.getImageStickerView(owner).getDrawingCache().isRecycled()) {
                View view = EditorFragment.getImageStickerView(owner);
                Canvas canvas = new Canvas();
                // The bitmap matches the card image's pixel size rather than the on-screen view,
                // so the saved file follows the card's dimensions.
                owner.bitmapOne = Bitmap.createBitmap((int) EditorFragment.getCardImage(owner).getWidth() * 1, (int) EditorFragment.getCardImage(owner).getHeight() * 1, Bitmap.Config.ARGB_8888);
                canvas.setBitmap(owner.bitmapOne);
                // The scale maps the view onto the bitmap. For example, a card 1080 wide shown in
                // a view 540 wide gives an x scale of 2, so the drawn view fills the bitmap.
                canvas.scale((((float) 1) * (((float) EditorFragment.getCardImage(owner).getWidth()) / ((float) view.getWidth()))), ((float) 1) * (((float) EditorFragment.getCardImage(owner).getHeight()) / ((float) view.getHeight())));
                view.draw(canvas);
                owner.saveImageTask = owner.new SaveImageTask();
                // The fragment keeps the task reference in saveImageTask, and bitmapOne is the
                // only input.
                owner.saveImageTask.execute(new Bitmap[]{owner.bitmapOne});
                EditorFragment.getImageStickerView(owner).destroyDrawingCache();
                EditorFragment.showControlsAfterCapture(owner);
                if (EditorFragment.getLogoStickerView(owner) != null) {
                    EditorFragment.getLogoStickerView(owner).setVisibility(View.VISIBLE);
                }
            } else {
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
