/*
 * Draws an overlay on top of the image that shows where a touch acts, placed verticalOffset above
 * the finger so the finger does not hide it. The mode picks what is drawn: nothing, a filled
 * cursor circle, a crosshair ring, or a crosshair plus the stroke path being traced. Callers move
 * centerX and centerY, feed touch points through startStroke and extendStroke, and switch modes
 * with setMode. Sizes are given in dp and multiplied by the display density, so with density 2 the
 * default center is (332, 400) and the cursor sits 200 px above it.
 */
package com.ui.eraser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.EraserFragment;

public class BrushView extends AppCompatImageView {

    public static int MODE_NONE = 0;

    public static int MODE_BRUSH = 1;

    public static int MODE_BOTH = 2;

    public static int MODE_PATH = 3;

    public DisplayMetrics metrics;

    public float centerX;

    public float centerY;

    public float brushRadius;

    public float cursorRadius;

    public float fillRadius;

    public float verticalOffset;

    public float strokeWidth;

    public int mode;

    public int paintAlpha = 200;

    public Paint cursorPaint;

    public Paint fillPaint;

    public Paint crossPaint;

    public Paint pathPaint;

    public Path path;

    public int density;

    public BrushView(Context context) {
        super(context);
        metrics = getResources().getDisplayMetrics();
        // The cast truncates, so a density of 2.625 is stored as 2; the size fields below use the
        // exact float.
        density = (int) metrics.density;

        path = new Path();

        centerX = 166 * metrics.density;
        centerY = 200 * metrics.density;

        brushRadius = 20 * metrics.density;
        strokeWidth = 3 * metrics.density;

        verticalOffset = 100 * metrics.density;
        fillRadius = 3 * metrics.density;

        // Read once when the view is built; cursorRadius keeps that value until something assigns
        // the field again.
        cursorRadius = EraserFragment.brushSize;

        mode = MODE_NONE;
        initPaints();

    }

    public void startStroke(float x, float y) {
        path.reset();
        // Each point is shifted up by the same offset as the cursor, so the traced path lines up
        // with the drawn cursor rather than the finger.
        path.moveTo(x, y - verticalOffset);
    }

    public void extendStroke(float x, float y) {
        path.lineTo(x, y - verticalOffset);
    }

    public final void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.argb(paintAlpha, 255, 0, 0));
        fillPaint.setAntiAlias(true);

        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setColor(Color.argb(paintAlpha, 0, 255, 0));
        pathPaint.setStrokeWidth(3 * metrics.density);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setAntiAlias(true);

        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setColor(Color.argb(paintAlpha, 255, 0, 0));
        cursorPaint.setAntiAlias(true);

        crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crossPaint.setColor(Color.argb(paintAlpha, 255, 0, 0));
        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStrokeWidth(4 * metrics.density);
        crossPaint.setAntiAlias(true);
    }

    public void clearPath() {
        path.reset();
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        // MODE_NONE paints only transparent color, which leaves whatever the image view drew
        // visible.
        if (mode != MODE_NONE) {
            if (mode == MODE_PATH) {
                canvas.drawPath(path, pathPaint);
            }

            // With the constructors' positive offset this dot marks the actual finger position in
            // every visible mode.
            if (verticalOffset > 0 || mode == MODE_BOTH) {
                canvas.drawCircle(centerX, centerY, fillRadius, fillPaint);
            }

            if (mode == MODE_BRUSH) {
                canvas.drawCircle(centerX, centerY - verticalOffset,
                        cursorRadius, cursorPaint);
            } else if (mode == MODE_BOTH || mode == MODE_PATH) {
                // draw the cross mark
                crossPaint.setStrokeWidth(4 * metrics.density);
                canvas.drawCircle(centerX, centerY - verticalOffset,
                        brushRadius, crossPaint);
                crossPaint.setStrokeWidth(1 * metrics.density);
                // The horizontal and vertical lines each span 2 * brushRadius through the offset
                // center, forming the cross inside the ring.
                canvas.drawLine(centerX - brushRadius, centerY - verticalOffset,
                        centerX + brushRadius, centerY - verticalOffset, crossPaint);
                canvas.drawLine(centerX, centerY - brushRadius - verticalOffset,
                        centerX, centerY + brushRadius - verticalOffset, crossPaint);
            }
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }

    }


    /**
     * Does not call invalidate, so the new mode shows on the next redraw.
     */
    public void setMode(int mode) {
        this.mode = mode;
        Log.i("BrushView", "current_mode: " + this.mode);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);

        metrics = getResources().getDisplayMetrics();

        density = (int) metrics.density;

        path = new Path();

        centerX = 166 * metrics.density;
        centerY = 200 * metrics.density;

        brushRadius = 20 * metrics.density;
        strokeWidth = 3 * metrics.density;

        verticalOffset = 100 * metrics.density;
        fillRadius = 3 * metrics.density;

        cursorRadius = EraserFragment.brushSize;

        mode = MODE_NONE;
        initPaints();
    }

}
