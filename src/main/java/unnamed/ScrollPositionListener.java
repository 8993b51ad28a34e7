package unnamed;

import android.graphics.PointF;
import android.view.ViewTreeObserver;

public class ScrollPositionListener implements ViewTreeObserver.OnScrollChangedListener{

    public final ScrollOwner owner;

    public ScrollPositionListener(ScrollOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged() {
        PointF point = ScrollOwner.getAnchorPoint(owner);
        ScrollOwner.getPopupWindow(owner).update((int) point.x, (int) point.y, ScrollOwner.getPopupWindow(owner).getWidth(), ScrollOwner.getPopupWindow(owner).getHeight());
    }
}
