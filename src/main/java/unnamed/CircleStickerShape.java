/*
 * Circular sticker shape that holds a shape type, a center and a radius. drawShape paints the
 * circle with the caller's paint, then lets the base sticker draw over it. Touch callbacks
 * received as a StickerTouchListener are relayed to the optional listener field, so callers set
 * that field to observe down, move and up events.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.talrono.obshapecrop.ui.view.sticker.ObCShapeStickerView;

public class CircleStickerShape extends BaseSticker implements StickerTouchListener {

    public int shapeType;
    public float centerX;
    public float centerY;
    public float radius;
    public StickerTouchListener listener;

    /**
     * Passes null to BaseSticker. Being protected, it can only be called from this package or from
     * subclasses.
     */
    protected CircleStickerShape() {
        super(null);
    }

    public int getShapeType() {
        return shapeType;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getRadius() {
        return radius;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void drawShape(Canvas canvas, Paint drawingPaint) {
        canvas.drawCircle(centerX, centerY, radius, drawingPaint);
        // The base drawing runs after the circle, so it is layered on top of the shape.
        super.draw(canvas);
    }

    @Override
    public void onStickerUp(ObCShapeStickerView sticker, MotionEvent event) {
        // Each relay is a no-op while listener is null.
        if (listener != null)
            listener.onStickerUp(sticker, event);
    }

    @Override
    public void onStickerMove(ObCShapeStickerView sticker, MotionEvent event) {
        if (listener != null)
            listener.onStickerMove(sticker, event);
    }

    @Override
    public void onStickerDown(ObCShapeStickerView sticker, MotionEvent event) {
        if (listener != null)
            listener.onStickerDown(sticker, event);
    }
}
