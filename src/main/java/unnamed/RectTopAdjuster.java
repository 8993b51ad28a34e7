package unnamed;

import android.graphics.Rect;

public class RectTopAdjuster implements InsetsHost.Adjuster {

    // to maintain ref of the outer class
    public final ToolbarHost owner;
    //constructor to initialize the outer class
    public RectTopAdjuster(final ToolbarHost owner) {
        this.owner = owner;
    }

    @Override
    public void adjustRect(final Rect bounds) {
        bounds.top = owner.adjustTop(bounds.top);
    }
}
