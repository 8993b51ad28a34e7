/*
 * Popup dismiss handler that unhooks the tracker's scroll-changed and attach-state listeners from
 * its anchor view, then forwards the event to the tracker's own dismiss listener.
 */
package unnamed;

import android.widget.PopupWindow;

public class PopupDismissListener3 implements PopupWindow.OnDismissListener {

    public final StickerView2 tracker;


    public PopupDismissListener3(StickerView2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onDismiss() {

        StickerView2.getAnchorView(tracker).getViewTreeObserver().removeOnScrollChangedListener(StickerView2.getScrollChangedListener(tracker));
        StickerView2.getAnchorView(tracker).removeOnAttachStateChangeListener(StickerView2.getAttachStateChangeListener(tracker));
        // The forwarded listener is optional; with none set, only the unhooking happens.
        if (StickerView2.getDismissListener(tracker) != null) {
            StickerView2.getDismissListener(tracker).onDismiss();
        }
    }
}
