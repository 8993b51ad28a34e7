/*
 * Touch callback that removes the StickerView's current sticker on every move event and ignores
 * down and up, so any drag deletes the selected sticker.
 */
package unnamed;

import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

public class StickerTouchListener3 implements StickerTouchListener2 {

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.removeCurrentSticker();
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
    }
}
