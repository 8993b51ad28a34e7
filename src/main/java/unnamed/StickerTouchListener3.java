/*
 * Touch callback that removes the StickerView's current sticker on the up event and ignores
 * down and move, so a tap deletes the selected sticker.
 */
package unnamed;

import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

public class StickerTouchListener3 implements StickerTouchListener2 {

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.removeCurrentSticker();
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
    }
}
