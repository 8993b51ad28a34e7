package unnamed;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.ViewTreeObserver;

public class StickerPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ScrollOwner host;

    public StickerPositionListener(ScrollOwner host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {

        ViewTreeUtils.removeOnGlobalLayoutListener(ScrollOwner.getContainer(host).getViewTreeObserver(), this);

        RectF anchorPosition = ViewGeometryUtils.getScreenRect(ScrollOwner.getAnchor(host));
        RectF parentPosition = ViewGeometryUtils.getScreenRect(ScrollOwner.getContainer(host));

        float newX;
        float newY;

        if (Gravity.isVertical(ScrollOwner.getGravity(host))) {

            newX = ViewGeometryUtils.dpToPx(2f) + ScrollOwner.getContainer(host).getPaddingLeft();

            float containerX = parentPosition.width() / 2 - ScrollOwner.getPanel(host).getWidth() / 2f - (parentPosition.centerX() - anchorPosition.centerX());

            if (containerX > newX) {
                if (containerX + ScrollOwner.getPanel(host).getWidth() + newX > parentPosition.width()) {
                    newX = parentPosition.width() - ScrollOwner.getPanel(host).getWidth() - newX;
                } else {
                    newX = containerX;
                }
            }
            newY = ScrollOwner.getPanel(host).getTop() + (ScrollOwner.getGravity(host) == Gravity.TOP ? -1 : 1);
        } else {
            newY = ViewGeometryUtils.dpToPx(2f) + ScrollOwner.getContainer(host).getPaddingTop();

            float containerY = parentPosition.height() / 2 - ScrollOwner.getPanel(host).getHeight() / 2f - (parentPosition.centerY() - anchorPosition.centerY());

            if (containerY > newY) {
                if (containerY + ScrollOwner.getPanel(host).getHeight() + newY > parentPosition.height()) {
                    newY = parentPosition.height() - ScrollOwner.getPanel(host).getHeight() - newY;
                } else {
                    newY = containerY;
                }
            }
            newX = ScrollOwner.getPanel(host).getLeft() + (ScrollOwner.getGravity(host) == Gravity.LEFT ? -1 : 1);
        }
        ScrollOwner.getPanel(host).setX(newX);
        ScrollOwner.getPanel(host).setY(newY);
    }
}
