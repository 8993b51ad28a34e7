/*
 * Runs on each global layout pass of the view tree it is registered with, keeping an AnchoredPopup
 * tied to its anchor view. While the popup is showing, has entries, and its first entry is not
 * modal, it either dismisses the popup when the anchor is gone or hidden, or calls show again on
 * every entry.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AnchoredPopup owner;

    public PopupLayoutListener(AnchoredPopup aOwner) {
        owner = aOwner;
    }

    @Override
    public void onGlobalLayout() {

        // Re-show the popups while the anchor stays visible, otherwise dismiss
        if (owner.isShowing() && owner.entries.size() > 0 &&
                !owner.entries.get(0).popup.isModal()) {
            View anchor = owner.anchorView;
            // isShown is false when the anchor or any ancestor is not visible or the view is
            // detached, so the popups close with it.
            if (anchor == null || !anchor.isShown()) {
                owner.dismiss();
            } else {
                // Showing an already showing popup again lets each entry pick up the anchor's new
                // position after layout.
                for (AnchoredPopup.Entry entry : owner.entries) {
                    entry.popup.show();
                }
            }
        }
    }
}
