/*
 * Receives down, move and up touch events for a StickerView, each with its MotionEvent.
 */
package unnamed;

import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

public interface StickerTouchListener2 {

    void onTouchDown(StickerView stickerView, MotionEvent motionEvent);

    void onTouchMove(StickerView stickerView, MotionEvent motionEvent);

    void onTouchUp(StickerView stickerView, MotionEvent motionEvent);
}
