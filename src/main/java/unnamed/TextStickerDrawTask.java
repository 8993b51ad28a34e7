/*
 * Captures the sticker, its index, origin, base size and angle at construction, so the call can be
 * posted and made later with exactly those values.
 */
package unnamed;

import com.ui.view.sticker.StickerView;

/*
 * Adds a text sticker with its placement to the sticker view once the view is laid out.
 */
public class TextStickerDrawTask implements Runnable {

    public final StickerView stickerView;
    public final Sticker sticker;
    public final int index;
    public final float originX;
    public final float originY;
    public final float baseWidth;
    public final float baseHeight;
    public final double angle;

    public TextStickerDrawTask(StickerView stickerView, Sticker sticker, int index, float originX, float originY, float baseWidth, float baseHeight, double angle) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.index = index;
        this.originX = originX;
        this.originY = originY;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.angle = angle;
    }

    @Override
    public void run() {
        // Passes the fields straight through in constructor order, on whichever thread runs this
        // Runnable.
        stickerView.addTextStickerImmediately(sticker, index, originX, originY, baseWidth, baseHeight, angle);
    }
}
