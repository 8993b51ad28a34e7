package unnamed;

import com.ui.view.sticker.StickerView;

public class StickerDrawTask implements Runnable {

    public final StickerView stickerView;
    public final LayerItem sticker;
    public final int x;
    public final int y;

    public StickerDrawTask(StickerView stickerView, LayerItem sticker, int x, int y) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        this.stickerView.drawSticker(this.sticker, this.x, this.y);
    }
}
