package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * The editor's card: holds the design's background, frame and sticker layers, and keeps the
 * design's aspect ratio (width / height) inside the space it is given, as large as fits. When the
 * ratio cannot be laid out (a zero width or height in the design), it asks its listener to show
 * the error that restarts the editor.
 */
public class MyCardViewNew extends CardView {

    public interface CardViewListener {
        void showErrorDialog();
    }

    public float aspectRatio = 0f;
    public float cardWidth;
    public float cardHeight;
    public CardViewListener listener;

    public MyCardViewNew(Context context) {
        super(context);
    }

    public MyCardViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCardViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRestartActivity(CardViewListener listener) {
        this.listener = listener;
    }

    public void setAspect(float ratio, float width, float height) {
        this.cardWidth = width;
        this.cardHeight = height;
        if (ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio != 0f || (cardWidth == 0f && cardHeight != 0f)) {
            if (aspectRatio == 0f || Float.isNaN(aspectRatio) || Float.isInfinite(aspectRatio) || aspectRatio < 0f) {
                Log.e("MyCardViewNew", "Invalid aspect ratio : " + aspectRatio);
                aspectRatio = 0f;
                cardHeight = 0f;
                if (listener != null) {
                    listener.showErrorDialog();
                }
            } else {
                int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                int width = maxWidth;
                int height = Math.round(width / aspectRatio);
                if (maxHeight > 0 && height > maxHeight) {
                    height = maxHeight;
                    width = Math.round(height * aspectRatio);
                }
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
