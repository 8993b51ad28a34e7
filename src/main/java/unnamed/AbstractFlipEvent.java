/*
 * Touch handler for sticker flipping: down and move events are only logged, and on touch up the
 * view flips its current sticker in the direction each subclass returns from getFlipDirection.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

public abstract class AbstractFlipEvent implements StickerTouchListener2 {

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
        Log.i("AbstractFlipEvent", "onActionMove");
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        Log.i("AbstractFlipEvent", "onActionUp");
        stickerView.flipCurrentSticker(getFlipDirection());
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
        Log.i("AbstractFlipEvent", "onActionDown");
    }

    public abstract int getFlipDirection();
}
