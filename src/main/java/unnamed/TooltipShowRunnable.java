/*
 * When run, shows the tooltip's popup below its anchor view if the anchor is on screen, and
 * otherwise only logs an error.
 */
package unnamed;

import android.util.Log;

public class TooltipShowRunnable implements Runnable {

    public final TooltipPopup tooltip;

    public TooltipShowRunnable(TooltipPopup scrollOwner) {
        this.tooltip = scrollOwner;
    }

    @Override
    public void run() {
        // isShown is true only when the anchor and all its ancestors are visible and attached to a
        // window.
        if (TooltipPopup.getAnchorView(this.tooltip).isShown()) {
            TooltipPopup.getPopupWindow(this.tooltip).showAsDropDown(TooltipPopup.getAnchorView(this.tooltip));
            return;
        }
        Log.e("Tooltip", "Tooltip cannot be shown, root view is invalid or has been closed");
    }
}
