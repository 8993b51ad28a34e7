package com.talrono.obinhouseads.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * The card that frames the in-house ad banner strip. setAspectRatio(ratio, width, height) keeps
 * its height at its width divided by the ratio (a 1024 x 500 banner is given a ratio of 2).
 */
public class ObAdsMyCardView extends CardView {

    public float aspectRatio = 0f;

    public ObAdsMyCardView(Context context) {
        super(context);
    }

    public ObAdsMyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float ratio, float width, float height) {
        if (ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0f) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = Math.round(width / aspectRatio);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
