/*
 * Captures a shape sticker view, sticker data and an x,y position, so that adding the sticker can
 * wait until run is called, for example after the runnable is posted.
 */
package unnamed;

import com.talrono.obshapecrop.ui.view.sticker.ObCShapeStickerView;

public class StickerDrawRunnable implements Runnable {

    public final ObCShapeStickerView view;
    public final StickerData2 sticker;
    public final int posX;
    public final int posY;

    public StickerDrawRunnable(ObCShapeStickerView stickerView, StickerData2 stickerData2, int i, int i2) {
        view = stickerView;
        sticker = stickerData2;
        posX = i;
        posY = i2;
    }

    @Override
    public void run() {
        view.addSticker(sticker, posX, posY);
    }
}
