package unnamed;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.ViewTreeObserver;

/**
 * Places a tooltip panel next to its anchor view after the first layout pass. The listener removes
 * itself first, so it runs only once.
 */
public class StickerPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TooltipPopup host;

    public StickerPositionListener(TooltipPopup host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {

        ViewTreeObserverCompat.removeOnGlobalLayoutListener(TooltipPopup.getContainer(host).getViewTreeObserver(), this);

        RectF anchorPosition = ViewGeometryUtils.getScreenRect(TooltipPopup.getAnchor(host));
        RectF parentPosition = ViewGeometryUtils.getScreenRect(TooltipPopup.getContainer(host));

        float newX;
        float newY;

        // For TOP or BOTTOM gravity, the panel is centred horizontally on the anchor and kept
        // inside the container. The margin is 2dp plus the container's left padding. For example,
        // with a parent width of 400, a panel width of 100, a parent centre of 200 and an anchor
        // centre of 150, containerX = 200 - 50 - 50 = 100. With a margin of 10, the check 100 +
        // 100 + 10 <= 400 holds, so x = 100. If containerX is at or below the margin, the panel
        // stays at the margin.
        if (Gravity.isVertical(TooltipPopup.getGravity(host))) {

            newX = ViewGeometryUtils.dpToPx(2f) + TooltipPopup.getContainer(host).getPaddingLeft();

            float containerX = parentPosition.width() / 2 - TooltipPopup.getPanel(host).getWidth() / 2f - (parentPosition.centerX() - anchorPosition.centerX());

            if (containerX > newX) {
                if (containerX + TooltipPopup.getPanel(host).getWidth() + newX > parentPosition.width()) {
                    newX = parentPosition.width() - TooltipPopup.getPanel(host).getWidth() - newX;
                } else {
                    newX = containerX;
                }
            }
            // The panel's top is moved 1px up for TOP gravity and 1px down for any other vertical
            // gravity.
            newY = TooltipPopup.getPanel(host).getTop() + (TooltipPopup.getGravity(host) == Gravity.TOP ? -1 : 1);
        } else {
            newY = ViewGeometryUtils.dpToPx(2f) + TooltipPopup.getContainer(host).getPaddingTop();

            float containerY = parentPosition.height() / 2 - TooltipPopup.getPanel(host).getHeight() / 2f - (parentPosition.centerY() - anchorPosition.centerY());

            if (containerY > newY) {
                if (containerY + TooltipPopup.getPanel(host).getHeight() + newY > parentPosition.height()) {
                    newY = parentPosition.height() - TooltipPopup.getPanel(host).getHeight() - newY;
                } else {
                    newY = containerY;
                }
            }
            newX = TooltipPopup.getPanel(host).getLeft() + (TooltipPopup.getGravity(host) == Gravity.LEFT ? -1 : 1);
        }
        TooltipPopup.getPanel(host).setX(newX);
        TooltipPopup.getPanel(host).setY(newY);
    }
}
