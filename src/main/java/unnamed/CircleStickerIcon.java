/*
 * Drawable sticker used as a round control. drawIcon paints a circle with the caller's Paint at a
 * stored center and radius, then draws the sticker over it. Touch down, move and up events are
 * passed unchanged to an optional next listener, so the icon only relays them. The center comes
 * from the setters, and the radius starts at 30, which no method here changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

public class CircleStickerIcon extends DrawableSticker implements StickerTouchListener2 {
    public StickerTouchListener2 nextListener;
    public float radius = 30f;
    public float centerY;
    public float centerX;
    public float hitRadius = 10f;
    /**
     * Set once by the constructor and returned by getIconType.
     */
    public int iconType = 0;

    public CircleStickerIcon(Drawable drawable, int iconType) {
        super(drawable);
        this.iconType = iconType;
    }

    public void drawIcon(Canvas canvas, Paint paint) {
        canvas.drawCircle(this.centerX, this.centerY, this.radius, paint);
        // The circle is painted first, so whatever super.draw renders lands on top of it.
        super.draw(canvas);
    }

    public void setCenterY(float positionY) {
        this.centerY = positionY;
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        // Read into a local once so the null check and the call use the same reference.
        StickerTouchListener2 stickerIconEvent = this.nextListener;
        if (stickerIconEvent != null) {
            stickerIconEvent.onTouchUp(stickerView, motionEvent);
        }
    }

    public float getRadius() {
        return radius;
    }

    public int getIconType() {
        return iconType;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
        StickerTouchListener2 stickerIconEvent = this.nextListener;
        if (stickerIconEvent != null) {
            stickerIconEvent.onTouchMove(stickerView, motionEvent);
        }
    }

    public void setCenterX(float positionX) {
        this.centerX = positionX;
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
        StickerTouchListener2 stickerIconEvent = this.nextListener;
        if (stickerIconEvent != null) {
            stickerIconEvent.onTouchDown(stickerView, motionEvent);
        }
    }

    /**
     * Passing null stops forwarding; each touch method then does nothing.
     */
    public void setNextListener(StickerTouchListener2 listener) {
        this.nextListener = listener;
    }
}
