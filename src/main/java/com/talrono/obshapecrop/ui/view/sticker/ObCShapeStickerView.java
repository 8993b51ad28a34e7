/*
 * Keeps a list of stickers, drawn in insertion order and each placed by its own Matrix; every edit
 * acts only on the last one added. addSticker scales a sticker to fit the view and centres it;
 * before layout it posts a StickerDrawRunnable with the same arguments instead. Touch input
 * rebuilds the current sticker's matrix from a snapshot taken at finger down: one finger moves it,
 * two fingers scale and turn it about their starting midpoint. Rotation and flips pivot on the
 * sticker's centre. Opacity is one value for all stickers, applied through their drawables' alpha.
 */
package com.talrono.obshapecrop.ui.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.StickerData2;
import unnamed.StickerDrawRunnable;

/**
 * The shape crop screen's image layer: the image to crop as a sticker that one finger moves and two
 * fingers zoom and turn; the panels rotate, flip, fade it and show its outline.
 */
public class ObCShapeStickerView extends View {

    private final List<StickerData2> stickers = new ArrayList<>();
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused scratch arrays: corners holds the four outline corners and point holds a mapped
     * centre, so onDraw and the rotate methods allocate nothing.
     */
    private final float[] corners = new float[8];
    /**
     * Snapshot of the sticker's matrix at the start of a gesture. Each move is applied to this
     * copy rather than to the last frame's matrix, so small errors do not pile up.
     */
    private final Matrix downMatrix = new Matrix();
    private final float[] point = new float[2];
    private boolean outlineEnabled = false;
    /**
     * Alpha from 0 to 255, set by setOpacity and also given to stickers added later.
     */
    private int opacity = 255;

    private float downX, downY, downDistance, downAngle, midX, midY;
    /**
     * Once a second finger lands, the rest of that gesture stays in scale-and-rotate mode; only
     * the next ACTION_DOWN resets it.
     */
    private boolean twoFingers = false;

    public ObCShapeStickerView(Context context) {
        this(context, null);
    }

    public ObCShapeStickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObCShapeStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
        outlinePaint.setColor(0xFFFFFFFF);
    }

    /** Adds the sticker fitted into the view; position 1 (the only one used) is the centre. */
    public void addSticker(StickerData2 sticker, int position) {
        // position is not used; every call centres the sticker.
        addSticker(sticker, -1, -1);
    }

    /** Adds the sticker fitted into the view with its centre at (x, y); negative values mean the view's centre. */
    public void addSticker(StickerData2 sticker, int x, int y) {
        if (sticker == null) {
            return;
        }
        // Fitting needs the view's size, so before layout the call is posted to the view's queue
        // as a StickerDrawRunnable carrying the same arguments.
        if (getWidth() == 0 || getHeight() == 0) {
            post(new StickerDrawRunnable(this, sticker, x, y));
            return;
        }
        // Sizes below 1 count as 1, so the scale never divides by zero.
        float width = Math.max(1, sticker.getWidth());
        float height = Math.max(1, sticker.getHeight());
        // Fits the whole sticker inside the view and keeps its aspect. A 2000 x 1000 image in a
        // 1000 x 1000 view gets min(0.5, 1.0) = 0.5, so it shows as 1000 x 500, moved down by 500
        // - 250 = 250 to centre it.
        float scale = Math.min(getWidth() / width, getHeight() / height);
        float centerX = x < 0 ? getWidth() / 2f : x;
        float centerY = y < 0 ? getHeight() / 2f : y;
        Matrix matrix = sticker.getMatrix();
        // Any transform the sticker already had is discarded before fitting.
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(centerX - width * scale / 2f, centerY - height * scale / 2f);
        if (sticker.getDrawable() != null) {
            // A new sticker takes the view's current opacity, so all stickers stay alike.
            sticker.getDrawable().setAlpha(opacity);
        }
        stickers.add(sticker);
        invalidate();
    }

    public StickerData2 getCurrentSticker() {
        // The last sticker added is the one every edit and gesture acts on.
        return stickers.isEmpty() ? null : stickers.get(stickers.size() - 1);
    }

    public List<StickerData2> getStickers() {
        return stickers;
    }

    public void rotateLeft() {
        // Each call turns the current sticker by one degree about its centre.
        rotateBy(-1f);
    }

    public void rotateRight() {
        rotateBy(1f);
    }

    /** Turns the sticker to the given angle (degrees, clockwise). */
    public void setStickerRotation(float angle) {
        StickerData2 sticker = getCurrentSticker();
        if (sticker != null) {
            // Turns by the difference from the sticker's reported rotation: asking for 90 on a
            // sticker at 30 turns it by 60.
            rotateBy(angle - sticker.getRotation());
        }
    }

    private void rotateBy(float degrees) {
        StickerData2 sticker = getCurrentSticker();
        if (sticker != null) {
            // The pivot is the sticker's centre mapped through its matrix into view coordinates,
            // so the sticker turns in place.
            mapCenter(sticker);
            sticker.getMatrix().postRotate(degrees, point[0], point[1]);
            invalidate();
        }
    }

    public void flipHorizontal() {
        StickerData2 sticker = getCurrentSticker();
        if (sticker != null) {
            // preScale works in the sticker's own coordinates about its unscaled centre, so the
            // image mirrors in place even after it has been moved or rotated. The flag toggles to
            // track the flipped state.
            sticker.getMatrix().preScale(-1f, 1f, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            sticker.isFlippedHorizontally = !sticker.isFlippedHorizontally;
            invalidate();
        }
    }

    public void flipVertical() {
        StickerData2 sticker = getCurrentSticker();
        if (sticker != null) {
            sticker.getMatrix().preScale(1f, -1f, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            sticker.isFlippedVertically = !sticker.isFlippedVertically;
            invalidate();
        }
    }

    public void setOutlineEnabled(boolean enabled) {
        outlineEnabled = enabled;
        invalidate();
    }

    public boolean isOutlineEnabled() {
        return outlineEnabled;
    }

    /** Opacity 0-100 of the stickers. */
    public void setOpacity(float percent) {
        // Maps 0-100 to 0-255 and clamps the result: 50 gives round(127.5) = 128, 150 gives 255,
        // and a negative value gives 0.
        opacity = Math.max(0, Math.min(255, Math.round(percent * 2.55f)));
        for (StickerData2 sticker : stickers) {
            if (sticker.getDrawable() != null) {
                sticker.getDrawable().setAlpha(opacity);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerData2 sticker : stickers) {
            if (!sticker.isVisible()) {
                continue;
            }
            sticker.draw(canvas);
            if (outlineEnabled) {
                // The corners of the sticker's own rectangle, (0,0), (w,0), (w,h) and (0,h), are
                // mapped through its matrix, so the outline follows moves, rotation and flips.
                corners[0] = 0f;
                corners[1] = 0f;
                corners[2] = sticker.getWidth();
                corners[3] = 0f;
                corners[4] = sticker.getWidth();
                corners[5] = sticker.getHeight();
                corners[6] = 0f;
                corners[7] = sticker.getHeight();
                sticker.getMatrix().mapPoints(corners);
                for (int i = 0; i < 8; i += 2) {
                    // The modulo joins the last corner back to the first, which closes the
                    // outline.
                    canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], outlinePaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        StickerData2 sticker = getCurrentSticker();
        if (sticker == null) {
            // With no sticker, touches are not consumed and pass on to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                twoFingers = false;
                downX = event.getX();
                downY = event.getY();
                // Returning true on DOWN is what makes the view receive the MOVE and UP events
                // that follow.
                downMatrix.set(sticker.getMatrix());
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    twoFingers = true;
                    // The starting distance and angle between the first two pointers, plus their
                    // midpoint, which stays the fixed pivot for the rest of the gesture.
                    downDistance = distance(event);
                    downAngle = angle(event);
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    // Taking a new snapshot here makes the zoom start from wherever the one-finger
                    // drag left the sticker.
                    downMatrix.set(sticker.getMatrix());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                Matrix matrix = sticker.getMatrix();
                matrix.set(downMatrix);
                if (twoFingers && event.getPointerCount() >= 2) {
                    // Scale is the ratio to the starting spread: fingers 100 px apart that move to
                    // 150 px give 1.5. A zero starting distance gives 1 instead of a division by
                    // zero.
                    float scale = downDistance > 0 ? distance(event) / downDistance : 1f;
                    matrix.postScale(scale, scale, midX, midY);
                    matrix.postRotate(angle(event) - downAngle, midX, midY);
                } else if (!twoFingers) {
                    // The offset is measured from the down point, not the previous move, so the
                    // sticker stays under the finger.
                    matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void mapCenter(StickerData2 sticker) {
        point[0] = sticker.getWidth() / 2f;
        point[1] = sticker.getHeight() / 2f;
        sticker.getMatrix().mapPoints(point);
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        // Angle in degrees of the line from pointer 1 to pointer 0. Only differences from
        // downAngle are used, so where zero degrees lies does not matter.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
