/*
 * Popup dismiss handler that unhooks the tracker's scroll-changed and attach-state listeners from
 * its anchor view, then forwards the event to the tracker's own dismiss listener.
 */
package unnamed;

import android.widget.PopupWindow;

public class PopupDismissListener3 implements PopupWindow.OnDismissListener {

    public final TooltipPopup tracker;


    public PopupDismissListener3(TooltipPopup tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onDismiss() {

        TooltipPopup.getAnchorView(tracker).getViewTreeObserver().removeOnScrollChangedListener(TooltipPopup.getScrollChangedListener(tracker));
        TooltipPopup.getAnchorView(tracker).removeOnAttachStateChangeListener(TooltipPopup.getAttachStateChangeListener(tracker));
        // The forwarded listener is optional; with none set, only the unhooking happens.
        if (TooltipPopup.getDismissListener(tracker) != null) {
            TooltipPopup.getDismissListener(tracker).onDismiss();
        }
    }
}
