/*
 * Runnable that captures a sticker with its placement (index, origin, offset, scale, rotation
 * angle and flip) and adds it to the sticker view in one call when run. All fields are final, so
 * it can be queued and still applies the values given at construction.
 */
package unnamed;

import com.ui.view.sticker.StickerView;

public class StickerUpdateTask implements Runnable {

    public final StickerView stickerView;
    public final Sticker sticker;
    public final int index;
    public final float originX;
    public final float originY;
    public final float dx;
    public final float dy;
    public final float scale;
    public final double angle;
    public final boolean flipped;


    public StickerUpdateTask(StickerView stickerView, Sticker sticker, int index, float originX, float originY, float dx, float dy, float scale, double angle, boolean flipped) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.index = index;
        this.originX = originX;
        this.originY = originY;
        this.dx = dx;
        this.dy = dy;
        this.scale = scale;
        this.angle = angle;
        this.flipped = flipped;
    }

    @Override
    public void run() {
        stickerView.addStickerImmediately(sticker, index, originX, originY, dx, dy, scale, angle, flipped);
    }

}
