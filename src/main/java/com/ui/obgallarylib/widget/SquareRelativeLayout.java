/*
 * A RelativeLayout that is always measured as a square whose side is its own width from the
 * parent's spec. It holds a photo image placed behind a check label and a minus button, which are
 * looked up by id once inflation finishes.
 */
package com.ui.obgallarylib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bg.covermaker.R;

public class SquareRelativeLayout extends RelativeLayout {
    public ImageView photoView;
    public TextView checkBox;
    public ImageView minusButton;

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both lookups run once, after the inflated children exist; if the layout has no view with
        // either id, the field stays null.
        checkBox = findViewById(R.id.checkbox);
        minusButton = findViewById(R.id.btnMinus);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the spec size for EXACTLY and AT_MOST specs and the given 0 for
        // UNSPECIFIED, so an unbounded width yields a 0×0 square.
        final int width = RelativeLayout.getDefaultSize(0, widthMeasureSpec);
        final int height = RelativeLayout.getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        final int itemSize = getMeasuredWidth();

        // Use the width for both dimensions so the layout stays square
        final int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);

        // A 320 px width spec makes the children measure inside 320×320, and super then records
        // 320×320 as this view's own size.
        super.onMeasure(newWidthMeasureSpec, newWidthMeasureSpec);
    }


    public void setPhotoView(ImageView photoView) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.photoView = photoView;
        // Index 0 puts the photo first in drawing order, beneath the check label and minus button,
        // and MATCH_PARENT makes it fill the square.
        addView(this.photoView, 0, params);
    }
}
