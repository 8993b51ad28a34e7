/*
 * Clips a frame's children to the alpha of a mask drawable. The drawable is drawn into an ARGB
 * bitmap the size of the frame. That happens at once in setMask when the frame has a size, again
 * on every size change, or through a MaskLayoutListener registered for global layout while the
 * frame has no size yet. dispatchDraw draws the children into an offscreen layer and blends the
 * bitmap over them with DST_IN. This keeps child pixels only where the mask has alpha.
 */
package com.talrono.obshapecrop.ui.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import unnamed.MaskLayoutListener;

/**
 * A frame whose children show only where its mask drawable (the crop shape) is opaque.
 */
public class ObCShapeMaskableFrameLayout extends FrameLayout {

    private static final String TAG = "ObCShapeMaskableLayout";

    private Drawable maskDrawable;
    private Bitmap maskBitmap;
    /**
     * With DST_IN, this paint keeps the children's pixels scaled by the mask bitmap's alpha
     * instead of painting the bitmap's colours.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ObCShapeMaskableFrameLayout(Context context) {
        this(context, null);
    }

    public ObCShapeMaskableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObCShapeMaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** Sets the mask; it is drawn at the frame's size once the frame has one. */
    public void setMask(Drawable drawable) {
        maskDrawable = drawable;
        // With a known size the mask is built now; otherwise building waits, since makeMask
        // returns null for a zero size.
        if (getWidth() > 0 && getHeight() > 0) {
            swapMask(this, makeMask(this, maskDrawable));
        } else {
            ViewTreeObserver observer = getViewTreeObserver();
            // A dead observer cannot take listeners; the mask is then built by onSizeChanged once
            // the frame gets a non-zero size.
            if (observer != null && observer.isAlive()) {
                observer.addOnGlobalLayoutListener(new MaskLayoutListener(this, observer));
            }
        }
    }

    public Drawable getMask() {
        return maskDrawable;
    }

    public static void log(ObCShapeMaskableFrameLayout layout, String message) {
        Log.d(TAG, message);
    }

    /**
     * Together with makeMask and swapMask, these static methods expose the private mask state to
     * code outside the class.
     */
    public static Drawable getMaskDrawable(ObCShapeMaskableFrameLayout layout) {
        return layout.maskDrawable;
    }

    /** The mask drawn at the frame's size, or null without a mask or a size. */
    public static Bitmap makeMask(ObCShapeMaskableFrameLayout layout, Drawable drawable) {
        int width = layout.getWidth();
        int height = layout.getHeight();
        if (drawable == null || width <= 0 || height <= 0) {
            return null;
        }
        // One full-size ARGB_8888 bitmap at 4 bytes a pixel: a 1000 x 1000 frame costs about 4 MB,
        // and it is rebuilt on each size change.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds span the whole frame, so the drawable is drawn over the frame's full size.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static void swapMask(ObCShapeMaskableFrameLayout layout, Bitmap bitmap) {
        layout.maskBitmap = bitmap;
        layout.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (maskDrawable != null && w > 0 && h > 0) {
            swapMask(this, makeMask(this, maskDrawable));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Without a mask bitmap the children draw normally, with no extra layer.
        if (maskBitmap == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The offscreen layer isolates the children, so DST_IN masks only them and not what the
        // parent already drew beneath.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(saved);
    }
}
