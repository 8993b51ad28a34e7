/*
 * A RelativeLayout that can be dragged and then slid off screen by a DragHelper bound to it
 * through a DragHelperCallback. Until a slide starts, onInterceptTouchEvent passes every touch to
 * the helper without taking it from the children. settle() marks the layout as settling and starts
 * a smooth slide of the layout itself to params.dismissOffset, and computeScroll keeps that slide
 * moving frame by frame. setParams must run before settle, because it derives dismissOffset,
 * velocityThreshold and dragThreshold from the caller's top, height, margin and direction.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import androidx.core.view.ViewCompat;

public class DragLayout extends RelativeLayout {
    /**
     * Gap kept below the screen's bottom edge when dismissing downward: 64 dp, converted to pixels
     * in the static block.
     */
    public static final int BOTTOM_MARGIN;
    /**
     * Extra distance above the top edge when dismissing upward: 28 dp, in pixels.
     */
    public static final int TOP_MARGIN;
    public Callback callback;
    public Params params;
    public DragHelper dragHelper;
    /**
     * Set true by settle(); nothing in this class sets it back to false, apart from the static
     * setSettling.
     */
    public boolean settling;

    /**
     * Geometry supplied by the caller (height, margin, top, direction), plus the thresholds that
     * setParams derives from it.
     */
    static class Params {
        public int height;
        public int margin;
        public int offsetX;
        public int offsetY;
        public int top;
        /**
         * 0 dismisses upward to a negative offset; any other value dismisses downward.
         */
        public int direction;
        public int velocityThreshold;
        public int dismissOffset;
        public int dragThreshold;

        public Params() {
        }

        public static int getDismissOffset(Params params) {
            return params.dismissOffset;
        }

        public static int getVelocityThreshold(Params params) {
            return params.velocityThreshold;
        }

        public static int getDragThreshold(Params params) {
            return params.dragThreshold;
        }

        public static int setDismissOffset(Params params, int dismissOffset) {
            params.dismissOffset = dismissOffset;
            return dismissOffset;
        }

        public static int setVelocityThreshold(Params params, int velocityThreshold) {
            params.velocityThreshold = velocityThreshold;
            return velocityThreshold;
        }

        public static int setDragThreshold(Params params, int dragThreshold) {
            params.dragThreshold = dragThreshold;
            return dragThreshold;
        }
    }

    static abstract class Callback {
        public Callback() {
        }

        public abstract void onDismiss();
    }

    static {
        // Converted once for the display density at class load, for example 28 dp at density 2.0
        // is 56 px.
        TOP_MARGIN = ViewUtils.dpToPx(28);
        BOTTOM_MARGIN = ViewUtils.dpToPx(64);
    }

    public static Params getParams(DragLayout layout) {
        return layout.params;
    }

    public static boolean isSettling(DragLayout layout) {
        return layout.settling;
    }

    public static Callback getCallback(DragLayout layout) {
        return layout.callback;
    }

    public static DragHelper getDragHelper(DragLayout layout) {
        return layout.dragHelper;
    }

    public static boolean setSettling(DragLayout layout, boolean settling) {
        layout.settling = settling;
        return settling;
    }

    public DragLayout(Context context) {
        super(context);
        // Turning off child clipping lets children draw outside this layout's bounds while it
        // moves.
        setClipChildren(false);
        initDragHelper();
    }

    public final void initDragHelper() {
        this.dragHelper = DragHelper.create(this, 1.0f, new DragHelperCallback(this));
    }

    public void computeScroll() {
        super.computeScroll();
        // continueSettling returns true while the slide is still in progress; posting another
        // animation frame makes computeScroll run again until it ends.
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // During a slide the layout claims every touch, and the helper no longer sees the events.
        if (this.settling) {
            return true;
        }
        DragHelper helper = this.dragHelper;
        // The helper watches the gesture, but returning false leaves the events with the children.
        helper.processTouchEvent(motionEvent);
        return false;
    }

    public void settle() {
        this.settling = true;
        // Keeps the current left and moves the top to dismissOffset; params is null unless
        // setParams ran first.
        this.dragHelper.smoothSlideViewTo(this, getLeft(), this.params.dismissOffset);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setParams(Params params) {
        this.params = params;
        // The terms reduce to screen height + BOTTOM_MARGIN. For example, 2000 px with a 128 px
        // margin gives 2128, just below the screen.
        params.dismissOffset = params.top + params.height + (Resources.getSystem().getDisplayMetrics().heightPixels - params.top - params.height) + BOTTOM_MARGIN;
        // 3000 dp/s converted to pixels; it stays positive for a downward dismiss.
        params.velocityThreshold = ViewUtils.dpToPx(3000);
        if (params.direction == 0) {
            // Upward case. For example, top 300 and TOP_MARGIN 56 give -356, the threshold becomes
            // -356/3 = -118 (int division truncates toward zero), and the velocity threshold turns
            // negative.
            params.dismissOffset = -params.top - TOP_MARGIN;
            params.velocityThreshold = -params.velocityThreshold;
            params.dragThreshold = params.dismissOffset / 3;
        } else {
            // Downward case, for example top 300 and margin 20: 300/3 + 40 = 140.
            params.dragThreshold = params.top / 3 + params.margin * 2;
        }
    }
}
