package unnamed;

import android.util.Log;

public class TooltipShowRunnable implements Runnable {

    public final ScrollOwner tooltip;

    public TooltipShowRunnable(ScrollOwner scrollOwner) {
        this.tooltip = scrollOwner;
    }

    @Override
    public void run() {
        if (ScrollOwner.getAnchorView(this.tooltip).isShown()) {
            ScrollOwner.getPopupWindow(this.tooltip).showAsDropDown(ScrollOwner.getAnchorView(this.tooltip));
            return;
        }
        Log.e("Tooltip", "Tooltip cannot be shown, root view is invalid or has been closed");
    }
}
