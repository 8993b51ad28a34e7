/*
 * A Runnable that captures a sticker and its placement values and, when run, passes them unchanged
 * to StickerView.addStickerImmediatelyFresh, so the add can happen later on whatever thread the
 * task is posted to.
 */
package unnamed;

import com.ui.view.sticker.StickerView;

public class StickerDrawTask2 implements Runnable {
    public final Sticker layer;
    public final int index;
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final float rotationStep;
    public final double angle;
    public final boolean flag;
    public final StickerView stickerView;

    public StickerDrawTask2(StickerView stickerView, Sticker layer, int index, float x, float y, float width, float height,
                            float rotationStep, double angle, boolean flag) {
        this.stickerView = stickerView;
        this.layer = layer;
        this.index = index;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotationStep = rotationStep;
        this.angle = angle;
        this.flag = flag;
    }

    @Override
    public void run() {
        // All fields are final, so each run repeats the same add with the same values.
        stickerView.addStickerImmediatelyFresh(layer, index, x, y, width, height, rotationStep, angle, flag);
    }
}
