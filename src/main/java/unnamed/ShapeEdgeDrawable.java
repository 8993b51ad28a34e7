/*
 * Draws a filled lobe attached to one side of its bounds, with the side chosen by a Gravity
 * constant, in a paint colour that setColor, setAlpha and setColorFilter change. The path is
 * rebuilt from the bounds on every bounds change, or built at the first draw if the bounds never
 * changed. Only Gravity.LEFT, RIGHT, TOP and BOTTOM produce a shape; any other value, including
 * START, END or combined flags, leaves an empty path, so nothing is drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class ShapeEdgeDrawable extends ColorDrawable {
    public Path path;
    /**
     * Always transparent, so the drawColor call in draw leaves the canvas unchanged under its
     * default source-over blending.
     */
    public final int fillColor;
    public final int gravity;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Constructs a drawable with one curved edge
     *
     * @param color   Color of the shape
     * @param gravity Side on which the curve is drawn
     */
    public ShapeEdgeDrawable(@ColorInt int color, int gravity) {

        this.gravity = gravity;
        this.fillColor = Color.TRANSPARENT;
        paint.setColor(color);
    }

    /**
     * Both pads are computed in integer arithmetic before becoming floats: for bounds of 250 by
     * 400, pad is 1250 / 100 = 12, not 12.5, and padH is 20.
     */
    public final synchronized void updatePath(Rect bounds) {
        path = new Path();

        float pad = (bounds.width() * 5) / 100;
        float padH = (bounds.height() * 5) / 100;
        // padB is declared in the LEFT case; a switch block is one scope, so TOP and BOTTOM reuse
        // the name and must assign it before using it.
        switch (gravity) {
            // For bounds of 200 by 400 (pad 10, padH 20): padX is 100, padBC 150, padB 100 and
            // padEdge 2.5. The path runs from (0,0) to (100,150), bulges toward a control point at
            // (300,200), comes back to (100,250) and ends at (0,400); close then seals it along
            // the left edge.
            case Gravity.LEFT:
                float padY = padH * 2.5F;
                float padX = pad * 10;
                float padBC = padY * 3;
                float padEdge = pad / 4;
                float padB = padY * 2;
                path.moveTo(0, 0);
                path.cubicTo(0, 0, padEdge, padB, padX, padBC);
                path.cubicTo(padX, padBC, bounds.width() * 1.5F, bounds.height() / 2, padX, bounds.height() - padBC);
                path.cubicTo(padX, bounds.height() - padBC, padEdge, bounds.height() - padB, 0, bounds.height());
                break;
            // Mirror of LEFT with x measured from the right edge; -padXR as the middle control
            // point pulls the bulge leftward, past the left side of the bounds.
            case Gravity.RIGHT:
                float padL = padH * 2.5F;
                float padBL = padL * 3;
                float padTL = padL * 2;
                float padBR = padBL;
                float padTR = (bounds.width() - pad / 4);
                float padXR = bounds.width() - 10 * pad;
                path.moveTo(bounds.width(), 0);
                path.cubicTo(bounds.width(), 0, padTR, padTL, padXR, padBR);
                path.cubicTo(padXR, padBL, -padXR, bounds.height()/2, padXR, bounds.height() - padBL);
                path.cubicTo(padXR, bounds.height() - padBL, padTR, bounds.height() - padTL, bounds.width(), bounds.height());
                break;
            // The same scheme turned on its side: horizontal offsets come from pad, the drop padTC
            // is ten vertical pads, and the middle control point sits at 1.5 times the height.
            case Gravity.TOP:
                float padXT = pad * 2.5F;
                float padBT = padXT * 3;
                float padTT = padXT * 2;
                float padTC = padH * 10;
                padB = padH / 4;
                path.moveTo(0, 0);
                path.cubicTo(0, 0, padTT, padB, padBT, padTC);
                path.cubicTo(padBT, padTC, bounds.width() / 2, bounds.height() * 1.5F, bounds.width() - padBT, padTC);
                path.cubicTo(bounds.width() - padBT, padTC, bounds.width() - padTT, padB, bounds.width(), 0);
                break;
            // Mirror of TOP measured up from the bottom edge; -padB places the middle control
            // point above the top of the bounds.
            case Gravity.BOTTOM:
                float padXB = pad * 2.5F;
                float padBB = padXB * 3;
                float padTB = padXB * 2;
                float padTBC = bounds.height() - padH / 4;
                padB = (bounds.height() - padH * 10);
                path.moveTo(0, bounds.height());
                path.cubicTo(0, bounds.height(), padTB, padTBC, padBB, padB);
                path.cubicTo(padBB, padB, bounds.width() / 2, -padB, bounds.width() - padBB, padB);
                path.cubicTo(bounds.width() - padBB, padB, bounds.width() - padTB, padTBC, bounds.width(), bounds.height());
                break;
        }
        // Closing joins the curve's end to its start along the chosen edge; with an unmatched
        // gravity it closes an empty path.
        path.close();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawColor(fillColor);
        // Builds the path on demand when no bounds change has happened yet, using the current
        // bounds.
        if (path == null) {
            updatePath(getBounds());
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public int getOpacity() {
        if (paint.getColorFilter() != null) {
            return PixelFormat.TRANSLUCENT;
        }

        // Reads the paint's alpha byte: 255 gives OPAQUE, 0 gives TRANSPARENT, and anything else
        // gives TRANSLUCENT; fillColor is not consulted.
        switch (paint.getColor() >>> 24) {
            case 255:
                return PixelFormat.OPAQUE;
            case 0:
                return PixelFormat.TRANSPARENT;
        }
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePath(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColor(int color) {
        // Recolours the paint used for the path, not the ColorDrawable's own colour.
        paint.setColor(color);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
