/*
 * Touch handler for a StickerView: move scales the current sticker from the event, up reports the
 * zoom as finished if a listener is set, down does nothing.
 */
package unnamed;

import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

public class StickerTouchHandler2 implements StickerTouchListener2 {


    @Override
    public void onTouchMove(StickerView v, MotionEvent event) {
        v.scaleCurrentByTouch(event);

    }

    @Override
    public void onTouchUp(StickerView v, MotionEvent event) {
        if (v.getOnStickerOperationListener() != null)
            v.getOnStickerOperationListener().onStickerZoomFinished(v.getCurrentSticker());
    }

    @Override
    public void onTouchDown(StickerView v, MotionEvent event) {
    }

}
