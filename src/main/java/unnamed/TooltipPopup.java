/*
 * Builds every view once in the constructor from a Builder's settings: a TextView on a rounded
 * GradientDrawable and an ImageView arrow in a LinearLayout, wrapped in a PopupWindow. show()
 * registers three listener objects made in the constructor and posts the actual showing to the
 * anchor's queue. The static accessors expose the views, gravity and listeners to code outside the
 * instance. getAnchorPoint turns the anchor's screen rectangle and the container's laid-out size
 * into the popup's top-left corner.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tooltip: a text bubble with an arrow, shown in a PopupWindow next to an anchor view on the
 * side its gravity names. It follows the anchor while the screen scrolls, closes when the anchor
 * leaves the window, and, as built, closes on a tap outside (cancelable) or on itself (dismiss on
 * click), reporting the tap and the dismissal to its listeners.
 */
public class TooltipPopup {

    /** Receives a tap on the tooltip. */
    public interface OnClickListener {
        /**
         * Called before any dismiss-on-click, so the tooltip is still showing inside this
         * callback.
         */
        void onClick(TooltipPopup tooltip);
    }

    public final View anchorView;
    public final int gravity;
    public final boolean isDismissOnClick;
    public final OnClickListener onClickListener;
    public final PopupDismissListener onDismissListener;
    public final LinearLayout container;
    public final TextView textView;
    public final ImageView arrowView;
    public final PopupWindow popupWindow;
    /**
     * The three listener fields are created once, so show() registers these exact instances.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    public final View.OnAttachStateChangeListener attachStateChangeListener;
    public final ViewTreeObserver.OnGlobalLayoutListener arrowLayoutListener;

    public TooltipPopup(final Builder builder) {
        Context context = builder.anchorView.getContext();
        this.anchorView = builder.anchorView;
        this.gravity = builder.gravity;
        this.isDismissOnClick = builder.isDismissOnClick;
        this.onClickListener = builder.onClickListener;
        this.onDismissListener = builder.onDismissListener;

        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(builder.backgroundColor);
        bubble.setCornerRadius(builder.cornerRadius);
        textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        textView.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        textView.setBackground(bubble);

        // Arrow thickness is 12dp in pixels. The arrow box is twice that along the edge it sits
        // on: for TOP or BOTTOM it is 2x wide by 1x tall, for the sides 1x wide by 2x tall.
        int arrowSize = (int) ViewGeometryUtils.dpToPx(12f);
        arrowView = new ImageView(context);
        arrowView.setImageDrawable(new ShapeEdgeDrawable(builder.backgroundColor, gravity));
        // A disabled arrow is GONE, so it takes no space and the bubble itself faces the anchor.
        arrowView.setVisibility(builder.isArrowEnabled ? View.VISIBLE : View.GONE);

        container = new LinearLayout(context);
        // Gravity.isVertical is true for TOP and BOTTOM and false for LEFT, RIGHT, START and END,
        // which picks a column or a row.
        boolean vertical = Gravity.isVertical(gravity);
        container.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                vertical ? arrowSize * 2 : arrowSize, vertical ? arrowSize : arrowSize * 2);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow sits on the side that faces the anchor.
        if (gravity == Gravity.BOTTOM || gravity == Gravity.RIGHT || gravity == Gravity.END) {
            // BOTTOM, RIGHT and END put the bubble after the anchor, so the arrow goes first; TOP,
            // LEFT, START and any combined value put it after the text.
            container.addView(arrowView, arrowParams);
            container.addView(textView, textParams);
        } else {
            container.addView(textView, textParams);
            container.addView(arrowView, arrowParams);
        }
        // The click target is the whole container, arrow included.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onClick(TooltipPopup.this);
                if (isDismissOnClick) dismiss();
            }
        });

        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background leaves only the bubble and arrow visible, with the area
        // around the rounded corners showing through.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both flags follow isCancelable. When true, a tap outside can close the popup and the
        // popup takes focus. When false, touches outside pass through to what lies beneath.
        popupWindow.setOutsideTouchable(builder.isCancelable);
        popupWindow.setFocusable(builder.isCancelable);
        // Set on the window itself, so it runs however the popup closes: dismiss(), release(), a
        // tap on the bubble or a tap outside.
        popupWindow.setOnDismissListener(new PopupDismissListener3(this));

        scrollChangedListener = new ScrollPositionListener(this);
        attachStateChangeListener = new AttachStateListener(this);
        arrowLayoutListener = new StickerPositionListener(this);
    }

    public static View getAnchorView(TooltipPopup tooltip) {
        return tooltip.anchorView;
    }

    public static View getAnchor(TooltipPopup tooltip) {
        return tooltip.anchorView;
    }

    public static PopupWindow getPopupWindow(TooltipPopup tooltip) {
        return tooltip.popupWindow;
    }

    public static LinearLayout getContainer(TooltipPopup tooltip) {
        return tooltip.container;
    }

    /**
     * Returns the arrow view, not the bubble.
     */
    public static View getPanel(TooltipPopup tooltip) {
        return tooltip.arrowView;
    }

    public static int getGravity(TooltipPopup tooltip) {
        return tooltip.gravity;
    }

    public static ViewTreeObserver.OnScrollChangedListener getScrollChangedListener(TooltipPopup tooltip) {
        return tooltip.scrollChangedListener;
    }

    public static View.OnAttachStateChangeListener getAttachStateChangeListener(TooltipPopup tooltip) {
        return tooltip.attachStateChangeListener;
    }

    public static PopupDismissListener getDismissListener(TooltipPopup tooltip) {
        return tooltip.onDismissListener;
    }

    /** Where the popup goes on screen: beside the anchor on the gravity's side, centred on it. */
    public static PointF getAnchorPoint(TooltipPopup tooltip) {
        RectF anchor = ViewGeometryUtils.getScreenRect(tooltip.anchorView);
        // Before the container is laid out its size is 0, so the point lands on the anchor's edge
        // or centre rather than beside it.
        float width = tooltip.container.getWidth();
        float height = tooltip.container.getHeight();
        PointF point = new PointF();
        // Example with anchor left 100, top 200, right 300, bottom 260 and a 120 by 40 container:
        // TOP gives (140, 160), LEFT (-20, 210), RIGHT (300, 210), and BOTTOM or any other value
        // (140, 260).
        switch (tooltip.gravity) {
            case Gravity.TOP:
                point.x = anchor.centerX() - width / 2f;
                point.y = anchor.top - height;
                break;
            case Gravity.LEFT:
            case Gravity.START:
                point.x = anchor.left - width;
                point.y = anchor.centerY() - height / 2f;
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                point.x = anchor.right;
                point.y = anchor.centerY() - height / 2f;
                break;
            // BOTTOM and any unmatched value, such as a combined gravity, land below the anchor.
            default:
                point.x = anchor.centerX() - width / 2f;
                point.y = anchor.bottom;
                break;
        }
        return point;
    }

    public void show() {
        // The listeners are registered before the show is posted, so they are already in place
        // when the posted runnable runs.
        anchorView.addOnAttachStateChangeListener(attachStateChangeListener);
        anchorView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        container.getViewTreeObserver().addOnGlobalLayoutListener(arrowLayoutListener);
        // post runs the runnable on the main thread after the messages already queued, or once the
        // anchor is attached if it is not attached yet.
        anchorView.post(new TooltipShowRunnable(this));
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** Called when the anchor leaves its window. */
    public void release() {
        dismiss();
    }

    public static class Builder {
        public final View anchorView;
        /**
         * The booleans, cornerRadius and padding start at false and 0. Without setters the tooltip
         * is not cancelable, stays open on a tap, has no arrow and has square corners.
         */
        public boolean isCancelable;
        public boolean isDismissOnClick;
        public boolean isArrowEnabled;
        public float cornerRadius;
        public int gravity = Gravity.BOTTOM;
        /**
         * Padding is in pixels, the same on all four sides; textSize is in sp.
         */
        public int padding;
        public float textSize = 14f;
        public int backgroundColor = Color.DKGRAY;
        public int textColor = Color.WHITE;
        public CharSequence text = "";
        public OnClickListener onClickListener;
        public PopupDismissListener onDismissListener;

        /** The style may set android:colorBackground and android:textColor. */
        public Builder(View anchorView, int styleRes) {
            this.anchorView = anchorView;
            // Index 0 is the background colour and index 1 the text colour, in the order of the
            // attribute array; an attribute the style lacks keeps the default above.
            TypedArray array = anchorView.getContext().obtainStyledAttributes(styleRes,
                    new int[]{android.R.attr.colorBackground, android.R.attr.textColor});
            backgroundColor = array.getColor(0, backgroundColor);
            textColor = array.getColor(1, textColor);
            // Recycling returns the TypedArray for reuse, so it must not be read after this line.
            array.recycle();
        }

        public Builder setCancelable(boolean cancelable) {
            this.isCancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.isDismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setArrowEnabled(boolean arrowEnabled) {
            this.isArrowEnabled = arrowEnabled;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * Only the single values TOP, BOTTOM, LEFT, RIGHT, START and END get their own placement;
         * other values are placed below the anchor.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setOnDismissListener(PopupDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public TooltipPopup build() {
            return new TooltipPopup(this);
        }

        /**
         * Shorthand for build() then show(); it returns the tooltip so the caller can dismiss it
         * later.
         */
        public TooltipPopup show() {
            TooltipPopup tooltip = build();
            tooltip.show();
            return tooltip;
        }
    }
}
