/*
 * Runnable that captures a sticker view, a sticker and an x/y position and adds the sticker there
 * when run, so the call can be posted to run later.
 */
package unnamed;

import com.ui.view.sticker.StickerView;

public class StickerDrawTask implements Runnable {

    public final StickerView stickerView;
    public final Sticker sticker;
    public final int x;
    public final int y;

    public StickerDrawTask(StickerView stickerView, Sticker sticker, int x, int y) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        this.stickerView.addStickerSized100(this.sticker, this.x, this.y);
    }
}
