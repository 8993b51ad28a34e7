package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * The card that shows a design's preview (template lists, My Designs, the preview screen and the
 * photo picker). setAspectRatio(ratio, width, height) keeps the design's ratio (width / height):
 * the card takes the width it is given and the matching height, shrinking both when the height
 * does not fit into a bounded height. A ratio that is not a positive number (a design without
 * width or height) leaves the card measured as laid out.
 */
public class MyCardView extends CardView {

    public float aspectRatio = 0f;
    public float cardWidth;
    public float cardHeight;

    public MyCardView(Context context) {
        super(context);
    }

    public MyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(float ratio, float width, float height) {
        this.cardWidth = width;
        this.cardHeight = height;
        if (ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0f && !Float.isInfinite(aspectRatio)) {
            int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            int width = maxWidth;
            int height = Math.round(width / aspectRatio);
            if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED
                    && height > maxHeight) {
                height = maxHeight;
                width = Math.round(height * aspectRatio);
            }
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
