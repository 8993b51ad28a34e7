/*
 * Keeps a tooltip popup attached to its anchor: on every scroll in the view tree it recomputes the
 * anchor point and moves the popup there, keeping its current width and height.
 */
package unnamed;

import android.graphics.PointF;
import android.view.ViewTreeObserver;

public class ScrollPositionListener implements ViewTreeObserver.OnScrollChangedListener{

    public final TooltipPopup owner;

    public ScrollPositionListener(TooltipPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged() {
        PointF point = TooltipPopup.getAnchorPoint(owner);
        TooltipPopup.getPopupWindow(owner).update((int) point.x, (int) point.y, TooltipPopup.getPopupWindow(owner).getWidth(), TooltipPopup.getPopupWindow(owner).getHeight());
    }
}
