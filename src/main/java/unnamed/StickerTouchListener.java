/*
 * Receives the down, move and up phases of a touch on a sticker view, each with the view and its
 * MotionEvent.
 */
package unnamed;

import android.view.MotionEvent;

import com.talrono.obshapecrop.ui.view.sticker.ObCShapeStickerView;

public interface StickerTouchListener {
    public void onStickerDown(ObCShapeStickerView poStickerView, MotionEvent event);

    public void onStickerMove(ObCShapeStickerView poStickerView, MotionEvent event);

    public void onStickerUp(ObCShapeStickerView poStickerView, MotionEvent event);
}
