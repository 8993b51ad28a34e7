/*
 * Rotates the current sticker while the finger moves. On release it reports the finished zoom to
 * the sticker's operation listener, if one is set, and then clears the snap flag.
 */
package unnamed;

import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

public class StickerTouchHandler implements StickerTouchListener2 {

    @Override
    public void onTouchMove(StickerView view, MotionEvent motionEvent) {
        view.rotateCurrentByTouch(motionEvent);
    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent motionEvent) {
        if (view.getOnStickerOperationListener() != null) {
            view.getOnStickerOperationListener().onStickerZoomFinished(view.getCurrentSticker());
        }
        view.clearSnapFlag();
    }

    /**
     * A touch down needs no action here.
     */
    @Override
    public void onTouchDown(StickerView view, MotionEvent motionEvent) {

    }
}
