/*
 * Draws a list of Sticker stickers over this FrameLayout's children and lets the user drag,
 * pinch, rotate, flip, tap and delete them. It also turns each sticker's on-screen geometry back
 * into ImageStickerJson or StickerData records. Touches pass from onInterceptTouchEvent and
 * onTouchEvent into handleTouchDown, handleTouchMove and handleTouchUp, which rebuild the current
 * sticker's matrix from savedMatrix on every move. Gestures, button nudges and drawing share
 * scratch state (midPoint, workMatrix, mapPoints, snapped, gridVisible), so a down must come
 * before its moves and ups. Programmatic adds either run at once or are posted to run later,
 * scaling positions between a base design size and the view size.
 */
package com.ui.view.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.bg.covermaker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.StickerTouchHandler2;
import unnamed.ImageStickerJson;
import unnamed.StickerData;
import unnamed.CircleStickerIcon;
import unnamed.StickerTouchListener3;
import unnamed.DrawableSticker;
import unnamed.StickerFlipHandler;
import unnamed.DisplayUtils;
import unnamed.StickerTouchHandler;
import unnamed.Sticker;
import unnamed.StickerDrawTask;
import unnamed.StickerUpdateTask;
import unnamed.StickerDrawTask2;
import unnamed.TextStickerDrawTask;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

public class StickerView extends FrameLayout {
    private static final String TAG = "StickerView";
    /**
     * The sticker that gestures, nudge buttons, border and icons act on. A touch hit, every add
     * and replace method, and selection by id set it; removing that sticker clears it to null.
     */
    public Sticker currentSticker;
    /**
     * View-wide lock. isInteractionLocked also reports locked when the current sticker is itself
     * locked or hidden, so this flag is not the only thing that blocks editing.
     */
    public boolean locked;
    public OnStickerOperationListener onStickerOperationListener;
    /**
     * When true, drags, nudges, button rotations and zooms end with keepInBounds, which pulls the
     * sticker's centre back inside the view. Pinch moves and applyRotateGesture or
     * applyScaleGesture shown here do not call it.
     */
    public boolean constrainBounds;

    /**
     * Taken from the canvas on every drawStickers call, so they hold the size of the last canvas
     * drawn.
     */
    public int canvasWidth, canvasHeight;
    /**
     * Design size that stored positions are measured in. getScaleX and getScaleY divide the view
     * size by these, so they must be set through setBaseSize or a queue method before any build
     * method runs.
     */
    public float baseWidth = 0;
    public float baseHeight = 0;

    public boolean showIcons;
    public boolean showBorder;
    public final boolean bringToFrontOnTouch;

    public CircleStickerIcon currentIcon;
    public int iconGravity;
    public float downX, downY;

    /**
     * snapped asks drawStickers for snap guides and gridVisible asks it for the grid. Every touch
     * down, move and up clears both before deciding again, so they last only while a gesture or
     * nudge keeps setting them.
     */
    public boolean snapped = false;
    public boolean gridVisible = false;
    /**
     * Copied onto each sticker as it is added or replaced. The add methods then compare the
     * sticker's type with 3 and, on a match, apply setStickerVisibility.
     */
    public int stickerType = -1;

    public String uniqueName = "";

    /**
     * Sets both draw order and hit priority. Index 0 is drawn first, at the bottom.
     * findTouchedSticker scans from the end, so the last element is both topmost and hit first.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * Corner controls. drawStickers places each one at the corner chosen by its icon type, and
     * findTouchedIcon tests them in list order, so the earlier icon wins where two overlap.
     */
    public final List<CircleStickerIcon> icons = new ArrayList<>(4);

    public final Paint borderPaint = new Paint();
    public final Paint gridPaint = new Paint();
    public final Paint gridLinePaint = new Paint();
    public final Paint snapLinePaint = new Paint();
    public final RectF bounds = new RectF();

    public final Matrix tempMatrix = new Matrix();
    /**
     * Holds the current sticker's matrix from touch down. Each move copies it into workMatrix and
     * applies the whole change since down, so earlier move steps are never compounded.
     */
    public final Matrix savedMatrix = new Matrix();
    public final Matrix workMatrix = new Matrix();

    /**
     * stickerCorners receives the four mapped corners as x,y pairs for the border, icons and
     * guides. mappedCorners is the input that Sticker fills for that mapping.
     */
    public final float[] stickerCorners = new float[8];
    public final float[] mappedCorners = new float[8];
    /**
     * Scratch arrays handed to Sticker.computeCenter. mapPoints is also the point buffer for
     * containsPoint, so a hit test and a centre computation reuse the same array.
     */
    public final float[] tempPoint = new float[2];

    public final PointF center = new PointF();
    public final float[] mapPoints = new float[2];
    /**
     * Shared pivot for rotation, scaling and snapping. getStickerCenter writes the sticker centre
     * into it, getMidPoint writes the point between two fingers, and flipSticker writes the
     * sticker centre, so each transform uses whichever ran last.
     */
    public PointF midPoint = new PointF();

    /**
     * Distance and angle captured at the start of a gesture. Later values are divided by
     * startDistance to get a scale factor, and startAngle is subtracted to get a rotation.
     */
    public float startDistance = 0f;
    public float startAngle = 0f;
    /**
     * Gesture state. 0 is idle, 1 is a one-finger drag after down, 2 is a two-finger pinch on the
     * current sticker, 3 is an icon drag, and 4 marks an up that was a tap. handleTouchMove acts
     * only on 1 to 3.
     */
    public int touchMode = 0;
    /**
     * Uptime of the previous touch up. An up that comes less than minClickDelayTime milliseconds
     * after it is reported as a double tap.
     */
    public long lastClickTime = 0;
    public int minClickDelayTime = 200;
    /**
     * Platform touch slop in pixels. An up that lies within this distance of the down point on
     * both axes counts as a tap, not a drag.
     */
    public final int touchSlop;

    public StickerView(Context context) {
        this(context, (AttributeSet) null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styleable attributes, sets up the border, grid, grid-line and snap-line paints,
     * and installs the default corner icons. The TypedArray is recycled in finally, so it is
     * released even if a read throws.
     */
    public StickerView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.StickerView);
            this.showIcons = a.getBoolean(6, false);
            this.showBorder = a.getBoolean(5, false);
            this.bringToFrontOnTouch = a.getBoolean(4, false);
            this.iconGravity = a.getInteger(0, 3);
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setColor(a.getColor(1, 0xFF000000));
            this.borderPaint.setAlpha(a.getInteger(0, 255));
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setStrokeWidth(a.getInteger(3, 5));
            this.borderPaint.setAntiAlias(true);
            this.gridPaint.setAntiAlias(true);
            this.gridPaint.setStrokeWidth(3f);
            this.gridPaint.setColor(Color.RED);
            this.gridPaint.setAlpha(a.getInteger(0, 255));
            this.gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.gridPaint.setAntiAlias(true);

            this.gridLinePaint.setAlpha(255);
            this.gridLinePaint.setStrokeWidth(2.0f);
            // setColor runs after setAlpha and replaces the alpha, so grid lines end up at alpha
            // 50 while snap lines stay opaque red. Both paints dash 10 px on and 5 px off.
            this.gridLinePaint.setColor(Color.argb(50, 255, 0, 0));
            this.gridLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.gridLinePaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0f));

            this.snapLinePaint.setAlpha(255);
            this.snapLinePaint.setStrokeWidth(2.0f);
            this.snapLinePaint.setColor(Color.RED);
            this.snapLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.snapLinePaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0f));


            // Runs inside the try so the icons are built before the TypedArray is recycled. Any
            // failure inside addDefaultIcons is caught there, not here.
            this.addDefaultIcons();

        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Calls transformSticker on every sticker after a resize. That method leaves each matrix
        // unchanged and only requests a redraw, so stickers keep their pixel positions in the
        // resized view.
        super.onSizeChanged(w, h, oldW, oldH);
        Log.e(TAG, "onSizeChanged()");
        for (int i = 0; i < this.stickers.size(); ++i) {
            final Sticker sticker = this.stickers.get(i);
            if (sticker != null) {
                this.transformSticker(sticker);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // bounds changes only when the layout actually changed. The values are this view's edges
        // in its parent's coordinates, not in its own.
        if (changed) {
            this.bounds.left = left;
            this.bounds.top = top;
            this.bounds.right = right;
            this.bounds.bottom = bottom;
        }
        Log.i(TAG, "onLayout() ->" + bounds);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While locked the view never intercepts, so child views receive the touch.
        if (isInteractionLocked()) {
            return super.onInterceptTouchEvent(event);
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onInterceptTouchEvent(event);
        }
        // downX and downY must be stored first, because findTouchedIcon and findTouchedSticker
        // read these fields rather than the event. The gesture is taken from children only when
        // the press lands on an icon or a sticker.
        this.downX = event.getX();
        this.downY = event.getY();
        return this.findTouchedIcon() != null || this.findTouchedSticker() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int actionMasked = MotionEventCompat.getActionMasked(event);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                // A down that hits neither an icon nor a sticker returns false. The framework then
                // sends no more events of that gesture to this view.
                if (handleTouchDown(event)) {
                    break;
                }
                return false;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                if (!isInteractionLocked()) {
                    // Lifting one of two fingers ends a pinch. The zoom-finished callback fires
                    // only if touchMode was 2, and setting touchMode to 0 makes the remaining
                    // finger's moves do nothing until the next down.
                    if (this.touchMode == 2 && this.currentSticker != null && this.onStickerOperationListener != null) {
                        this.onStickerOperationListener.onStickerZoomFinished(this.currentSticker);
                    }
                    this.touchMode = 0;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                this.handleTouchPointerDown(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!isInteractionLocked()) {
                    // Moves run only while unlocked, and each one redraws so the sticker follows
                    // the finger.
                    this.handleTouchMove(event);
                    this.invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.handleTouchUp(event);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                gridVisible = false;
                snapped = false;
                if (this.touchMode == 1 && !isInteractionLocked() && this.onStickerOperationListener != null) {
                    this.onStickerOperationListener.onStickerDragFinished(this.currentSticker);
                }
                this.touchMode = 0;
                this.invalidate();
                break;
            }
        }
        // Consuming every other action keeps the rest of the gesture arriving at this view.
        return true;
    }


    /**
     * Starts a gesture. It records the down point and measures from the current sticker's centre
     * for icon gestures. The touch then goes to an icon if one is hit, or else the stickers are
     * hit-tested. Returns true when something was hit.
     */
    public boolean handleTouchDown(MotionEvent event) {
        gridVisible = false;
        snapped = false;
        this.touchMode = 1;
        this.downX = event.getX();
        this.downY = event.getY();
        // Computed before the hit test, so midPoint, startDistance and startAngle describe the
        // sticker that was current before this touch, the one the icons surround. Example: centre
        // (300,300) and touch (400,300) give distance 100 and angle 180.
        midPoint = this.getStickerCenter();
        this.startDistance = this.distance(midPoint.x, midPoint.y, this.downX, this.downY);
        this.startAngle = this.getAngle(midPoint.x, midPoint.y, this.downX, this.downY);
        this.currentIcon = this.findTouchedIcon();
        // An icon hit leaves currentSticker as it was, so an icon only acts on the sticker that
        // was already selected.
        if (this.currentIcon != null) {
            this.touchMode = 3;
            this.currentIcon.onTouchDown(this, event);
        } else {
            this.currentSticker = this.findTouchedSticker();
        }
        if (this.currentSticker != null) {
            // Snapshot that every move of this gesture starts from.
            this.savedMatrix.set(this.currentSticker.getMatrix());
            if (this.bringToFrontOnTouch) {
                // Moving the sticker to the end of the list makes it draw last and puts it first
                // in findTouchedSticker's backward scan.
                this.stickers.remove(this.currentSticker);
                this.stickers.add(this.currentSticker);
            }
            if (this.onStickerOperationListener != null) {
                this.onStickerOperationListener.onStickerSelected(this.currentSticker);
            }
        }
        if (this.currentIcon == null && this.currentSticker == null) {
            return false;
        }

        this.invalidate();
        return true;
    }

    private void handleTouchPointerDown(MotionEvent event) {
        if (isInteractionLocked()) {
            return;
        }
        // Replaces the one-finger baselines with two-finger values, so the pinch scale and
        // rotation are measured between the fingers and pivot halfway between them.
        this.startDistance = this.getMultiTouchDistance(event);
        this.startAngle = this.getMultiTouchAngle(event);
        midPoint = this.getMidPoint(event);
        // Pinch mode needs the second pointer (index 1) inside the current sticker and no icon at
        // the first finger's down point. Otherwise touchMode keeps its earlier value.
        if (this.currentSticker != null && this.containsPoint(this.currentSticker, event.getX(1), event.getY(1)) && this.findTouchedIcon() == null) {
            this.touchMode = 2;
        }
    }

    public void scaleCurrentByTouch(MotionEvent event) {
        applyScaleGesture(currentSticker, event);
    }

    public void rotateTo(float degrees) {
        // getStickerCenter writes the sticker centre into midPoint, the pivot used below. It runs
        // before the lock check, so midPoint changes even when nothing rotates.
        PointF center = getStickerCenter();
        if (isInteractionLocked() || currentSticker == null) {
            return;
        }

        this.workMatrix.set(this.currentSticker.getMatrix());
        float angle = currentSticker.getRotation();
        // Turns by the gap between the target and the present rotation, so the result is an
        // absolute angle. Example: present 30 and degrees 90 give a 60-degree turn.
        this.workMatrix.postRotate(degrees - angle, this.midPoint.x, this.midPoint.y);
        this.currentSticker.setMatrix(this.workMatrix);
        // Shows the grid on the next draw. The next touch event clears it again.
        this.gridVisible = true;
        if (this.constrainBounds) {
            this.keepInBounds(this.currentSticker);
        }
        this.invalidate();
    }

    public void rotateLeft() {
        PointF center = getStickerCenter();
        if (isInteractionLocked() || currentSticker == null) {
            return;
        }

        this.workMatrix.set(this.currentSticker.getMatrix());
        float angle = currentSticker.getRotation();
        Log.e(TAG, " Angle : " + angle + " ********* " + this.midPoint.x + " ********* " + this.midPoint.y + "isValidForRotate : " + (Math.round(angle) <= 0 && Math.round(angle) >= -180));

        // A step of -0.1 degrees turns counter-clockwise on screen, because screen y grows
        // downward. Ten calls make one degree.
        this.workMatrix.postRotate(-0.1f, this.midPoint.x, this.midPoint.y);
        this.currentSticker.setMatrix(this.workMatrix);
        this.gridVisible = true;
        if (this.constrainBounds) {
            this.keepInBounds(this.currentSticker);
        }
        this.invalidate();
    }

    public void rotateRight() {
        PointF center = getStickerCenter();
        if (isInteractionLocked() || currentSticker == null) {
            return;
        }

        this.workMatrix.set(this.currentSticker.getMatrix());
        float angle = currentSticker.getRotation();
        Log.e(TAG, " Angle : " + angle + " ********* " + this.midPoint.x + " ********* " + this.midPoint.y + "isValidForRotate : " + (Math.round(angle) >= 0 && Math.round(angle) <= 180));
        // A step of +0.1 degrees turns clockwise on screen about the sticker centre.
        this.workMatrix.postRotate(0.1f, this.midPoint.x, this.midPoint.y);
        this.currentSticker.setMatrix(this.workMatrix);
        this.gridVisible = true;
        if (this.constrainBounds) {
            this.keepInBounds(this.currentSticker);
        }
        this.invalidate();
    }

    //Move

    public void moveUp() {
        Matrix matrix = new Matrix();
        if (isInteractionLocked() || currentSticker == null) {
            return;
        }
        this.workMatrix.set(this.currentSticker.getMatrix());
        // postTranslate works in view coordinates, so this is one screen pixel upward (y grows
        // downward) whatever the sticker's rotation or scale.
        this.workMatrix.postTranslate(0, -1);
        this.currentSticker.setMatrix(this.workMatrix);
        this.gridVisible = true;
        if (this.constrainBounds) {
            this.keepInBounds(this.currentSticker);
        }
        this.invalidate();
    }

    public void moveRight() {
        Log.i(TAG, "********** incrX Start**********");
        if (isInteractionLocked() || currentSticker == null) {
            return;
        }
        this.workMatrix.set(this.currentSticker.getMatrix());
        // One screen pixel to the right, applied after the existing transform so rotation does not
        // change its direction.
        this.workMatrix.postTranslate(1, 0); // X, Y
        this.currentSticker.setMatrix(this.workMatrix);
        this.gridVisible = true;
        if (this.constrainBounds) {
            this.keepInBounds(this.currentSticker);
        }
        this.invalidate();

        Log.e(TAG, "********** incrX End**********");
    }

    public void moveDown() {
        if (isInteractionLocked() || currentSticker == null) {
            return;
        }
        this.workMatrix.set(this.currentSticker.getMatrix());
        // One screen pixel downward, in view coordinates.
        this.workMatrix.postTranslate(0, 1); // X, Y
        this.currentSticker.setMatrix(this.workMatrix);
        this.gridVisible = true;
        if (this.constrainBounds) {
            this.keepInBounds(this.currentSticker);
        }
        this.invalidate();
    }

    public void moveLeft() {
        if (isInteractionLocked() || currentSticker == null) {
            return;
        }
        this.workMatrix.set(this.currentSticker.getMatrix());
        // One screen pixel to the left, in view coordinates.
        this.workMatrix.postTranslate(-1, 0);
        this.currentSticker.setMatrix(this.workMatrix);
        this.gridVisible = true;
        if (this.constrainBounds) {
            this.keepInBounds(this.currentSticker);
        }
        this.invalidate();
    }

    //Move

    public void zoomCurrent(boolean zoomIn) {
        // Sets midPoint to the sticker centre so the zoom keeps that centre fixed.
        PointF center = getStickerCenter();
        if (isInteractionLocked() || currentSticker == null) {
            return;
        }
        this.workMatrix.set(this.currentSticker.getMatrix());
        if (zoomIn) {
            // A 10% step in either direction. Steps do not cancel exactly: 1.1 followed by 0.9
            // leaves a factor of 0.99.
            this.workMatrix.postScale(1.1f, 1.1f, this.midPoint.x, this.midPoint.y);
        } else {
            this.workMatrix.postScale(0.9f, 0.9f, this.midPoint.x, this.midPoint.y);
        }

        this.currentSticker.setMatrix(this.workMatrix);
        if (this.constrainBounds) {
            this.keepInBounds(this.currentSticker);
        }

        this.invalidate();
    }

    public void zoomOut() {
        PointF center = getStickerCenter();
        if (isInteractionLocked() || currentSticker == null) {
            return;
        }
        this.workMatrix.set(this.currentSticker.getMatrix());
        // A 1% shrink about the sticker centre. A hundred calls give 0.99^100, about 0.37.
        this.workMatrix.postScale(0.99f, 0.99f, this.midPoint.x, this.midPoint.y);

        this.currentSticker.setMatrix(this.workMatrix);
        if (this.constrainBounds) {
            this.keepInBounds(this.currentSticker);
        }

        this.invalidate();
    }

    public void zoomIn() {
        PointF center = getStickerCenter();
        if (isInteractionLocked() || currentSticker == null) {
            return;
        }
        this.workMatrix.set(this.currentSticker.getMatrix());
        // A 1% growth about the sticker centre. A hundred calls give 1.01^100, about 2.7.
        this.workMatrix.postScale(1.01f, 1.01f, this.midPoint.x, this.midPoint.y);

        this.currentSticker.setMatrix(this.workMatrix);
        if (this.constrainBounds) {
            this.keepInBounds(this.currentSticker);
        }

        this.invalidate();
    }

    public void handleTouchMove(MotionEvent event) {
        // Both flags are cleared first, so the grid and guides show only while this move keeps
        // setting them.
        gridVisible = false;
        snapped = false;

        switch (touchMode) {
            case 1: {
                if (this.currentSticker != null) {
                    // Rebuilt from savedMatrix each time, so the sticker sits at its down-time
                    // position plus the total finger offset. Example: down at (100,100) and now at
                    // (130,90) give a translation of (30,-10).
                    this.workMatrix.set(savedMatrix);
                    workMatrix.postTranslate(event.getX() - downX, event.getY() - downY); // X, Y
                    currentSticker.setMatrix(workMatrix);
                    Log.e(TAG, " Center X : " + center.x + " Center Y : " + center.y);
                    gridVisible = true;
                    if (constrainBounds) {
                        keepInBounds(currentSticker); // fit sticker within parent
                    }
                }
                break;
            }
            case 2: {
                if (this.currentSticker != null) {
                    float newDistance = this.getMultiTouchDistance(event);
                    float newAngle = this.getMultiTouchAngle(event);
                    this.workMatrix.set(this.savedMatrix);
                    // Example: fingers 100 px apart at pointer down and 150 px now scale by 1.5.
                    // An angle of 10 degrees then 40 degrees adds a 30-degree turn. Both act about
                    // the midpoint between the fingers.
                    this.workMatrix.postScale(newDistance / this.startDistance, newDistance / this.startDistance, this.midPoint.x, this.midPoint.y);
                    this.workMatrix.postRotate(newAngle - this.startAngle, this.midPoint.x, this.midPoint.y);
                    // Snapping changes workMatrix before it is applied, so a result near a
                    // multiple of 45 degrees is stored already aligned.
                    snapRotation(currentSticker.rotationOf(workMatrix), currentSticker.rotationOf(workMatrix));
                    this.currentSticker.setMatrix(this.workMatrix);
                }
                break;
            }
            case 3: {
                if (this.currentSticker != null && this.currentIcon != null) {
                    // Icon drags go to the icon's own handler with this view, which lets it read
                    // and change the current sticker.
                    this.currentIcon.onTouchMove(this, event);
                }
                break;
            }
        }
    }

    public void handleTouchUp(MotionEvent event) {
        gridVisible = false;
        snapped = false;

        // Taken before any branch so the same time is used for the double-tap test and stored as
        // lastClickTime.
        long currentTime = SystemClock.uptimeMillis();
        if (this.touchMode == 3 && this.currentIcon != null && this.currentSticker != null) {
            this.currentIcon.onTouchUp(this, event);
        }
        // A tap is a one-finger gesture whose up lies within touchSlop of the down on both axes.
        // Switching touchMode to 4 keeps it out of the drag-finished branch below.
        if (this.touchMode == 1 && Math.abs(event.getX() - this.downX) < (float) this.touchSlop && Math.abs(event.getY() - this.downY) < (float) this.touchSlop && this.currentSticker != null) {
            this.touchMode = 4;
            if (this.onStickerOperationListener != null) {
                this.onStickerOperationListener.onStickerSelected(this.currentSticker);
            }

            // Example: the previous up at 1000 ms and this one at 1150 ms are 150 ms apart, under
            // 200, so this tap is also reported as a double tap.
            if (currentTime - this.lastClickTime < (long) this.minClickDelayTime) {
                if (this.onStickerOperationListener != null) {
                    this.onStickerOperationListener.onStickerDoubleTapped(this.currentSticker);
                }
            }
        }

        // Reached only by drags, because a tap has already moved touchMode to 4.
        if (this.touchMode == 1) {
            if (!isInteractionLocked()) {
                if (this.onStickerOperationListener != null) {
                    this.onStickerOperationListener.onStickerDragFinished(this.currentSticker);
                    this.invalidate();
                }
            }
        }
        this.touchMode = 0;
        // Updated on every up, not only on taps, so the double-tap window is measured from
        // whatever gesture ended last.
        this.lastClickTime = currentTime;
    }

    /**
     * Nudges workMatrix onto the nearest multiple of 45 degrees when the rotation is within 5
     * degrees of it, and records in snapped whether it did.
     */
    public final void snapRotation(float angle, float originalAngle) {

        if (angle < 0) {                                                //Keeping All angles positive( only for snapping)
            // Negative angles become 0..360 for the range tests. Example: -30 becomes 330.
            angle = (float) (360 - Math.abs(angle));
        }
        // Example: 43 degrees falls in the 40-50 band, so the matrix turns by 2 more degrees onto
        // 45 and the guides are drawn.
        if (angle >= 0 && angle <= 5.0f && angle >= 0) {
            this.snapped = true;
            this.workMatrix.postRotate(0 - (angle), this.midPoint.x, this.midPoint.y);

        } else if (angle >= 40.0f && angle <= 45.0 || angle <= 50.0 && angle >= 45.0) {
            this.snapped = true;
            this.workMatrix.postRotate(45.0f - angle, this.midPoint.x, this.midPoint.y);

        } else if (angle >= 85.0f && angle <= 90.0 || angle <= 95.0 && angle >= 90.0) {
            this.snapped = true;
            this.workMatrix.postRotate(90.0f - angle, this.midPoint.x, this.midPoint.y);

        } else if (angle >= 130.0f && angle <= 135.0 || angle <= 140.0 && angle >= 135.0) {
            this.snapped = true;
            this.workMatrix.postRotate(135.0f - angle, this.midPoint.x, this.midPoint.y);

        } else if (angle >= 175.0f && angle <= 180.0 || angle <= 185.0 && angle >= 180.0) {
            this.snapped = true;
            this.workMatrix.postRotate(180.0f - angle, this.midPoint.x, this.midPoint.y);

        } else if (angle >= 220.0f && angle <= 225.0 || angle <= 230.0 && angle >= 225.0) {
            // From this band on, the correction uses the unnormalised originalAngle. Example: -132
            // becomes 228, falls in 220-230, and turns by -(135-132) = -3, ending at -135, which
            // is the same as 225.
            this.snapped = true;
            this.workMatrix.postRotate(0.0f - (135.0f - Math.abs(originalAngle)), this.midPoint.x, this.midPoint.y);

        } else if (angle >= 265.0f && angle <= 270.0 || angle <= 275.0 && angle >= 270.0) {
            this.snapped = true;
            this.workMatrix.postRotate(0.0f - (90.0f - Math.abs(originalAngle)), this.midPoint.x, this.midPoint.y);

        } else if (angle >= 310.0f && angle <= 315.0 || angle <= 320.0 && angle >= 315.0) {
            this.snapped = true;
            this.workMatrix.postRotate(0.0f - (45.0f - Math.abs(originalAngle)), this.midPoint.x, this.midPoint.y);

        } else if (angle >= 355.0f && angle <= 360.0) {
            this.snapped = true;
            // Example: -3 becomes 357 and turns by +3 back to 0.
            this.workMatrix.postRotate(0.0f - (0.0f - Math.abs(originalAngle)), this.midPoint.x, this.midPoint.y);
        } else if (angle >= 0) {
            this.snapped = false;
        }
    }

    /**
     * Draws the two centre lines in solid gridPaint and 11 dashed lines each way at tenths of the
     * canvas. On a canvas 1000 px wide the vertical lines fall at 0, 100 ... 1000, so both edges
     * are included.
     */
    public final void drawGrid(Canvas canvas) {
        Log.e(TAG, "Show Grid");

        // Center lines
        canvas.drawLine(0, canvas.getHeight() / 2, canvas.getWidth(), canvas.getHeight() / 2, this.gridPaint);
        canvas.drawLine(canvas.getWidth() / 2, 0, canvas.getWidth() / 2, canvas.getHeight(), this.gridPaint);

        float cellWidth = canvas.getWidth() / 10f;
        float cellHeight = canvas.getHeight() / 10f;
        for (int line = 0; line <= 10; line++) {
            canvas.drawLine(line * cellWidth, 0, line * cellWidth, canvas.getHeight(), gridLinePaint);
        }
        for (int line = 0; line <= 10; line++) {
            canvas.drawLine(0, line * cellHeight, canvas.getWidth(), line * cellHeight, gridLinePaint);
        }
    }

    public void hideControls(boolean hide) {
        Log.i(TAG, "hideControls()");
        // Hiding turns off both border and icons and clears the grid and guides. postInvalidate
        // lets this be called from any thread.
        showBorder = !hide;
        showIcons = !hide;
        gridVisible = false;
        snapped = false;
        postInvalidate();
    }

    /**
     * Draws two guide lines through the sticker, each joining the midpoints of two opposite edges.
     * The lines reach 30 px past those midpoints, in x, y or both, in the direction that matches
     * the snapped angle.
     */
    public final void drawSnapGuides(Canvas canvas, float[] points) {
        int angle = (int) currentSticker.getRotation();
        // The angle is cut to an int before the same normalisation as snapRotation. Example: -44.6
        // becomes -44 and then 316, inside the 310-320 band.
        if (angle < 0) {                                                //Keeping All angles positive( for snapping)
            angle = (360 - Math.abs(angle));
        }
        // Corners 1-3 and 2-4 are opposite edges, as are 1-2 and 3-4, matching the border that
        // drawStickers draws.
        float x1 = points[0];
        float y1 = points[1];
        float x2 = points[2];
        float y2 = points[3];
        float x3 = points[4];
        float y3 = points[5];
        float x4 = points[6];
        float y4 = points[7];

        if (angle >= 0 && angle <= 5.0f && angle >= 0) {
            canvas.drawLine((x1 + x3) / 2 - 30, (y1 + y3) / 2 - 0, (x2 + x4) / 2 + 30, (y2 + y4) / 2 + 0, snapLinePaint);
            canvas.drawLine((x1 + x2) / 2 - 0, (y1 + y2) / 2 - 30, (x3 + x4) / 2 + 0, (y3 + y4) / 2 + 30, snapLinePaint);
        } else if (angle >= 40.0f && angle <= 45 || angle <= 50.0f && angle >= 45) {
            canvas.drawLine((x1 + x3) / 2 - 30, (y1 + y3) / 2 - 30, (x2 + x4) / 2 + 30, (y2 + y4) / 2 + 30, snapLinePaint);
            canvas.drawLine((x1 + x2) / 2 + 30, (y1 + y2) / 2 - 30, (x3 + x4) / 2 - 30, (y3 + y4) / 2 + 30, snapLinePaint);
        } else if (angle >= 85.0f && angle <= 90 || angle <= 95.0f && angle >= 90) {
            canvas.drawLine((x1 + x3) / 2 - 0, (y1 + y3) / 2 - 30, (x2 + x4) / 2 + 0, (y2 + y4) / 2 + 30, snapLinePaint);
            canvas.drawLine((x1 + x2) / 2 + 30, (y1 + y2) / 2 - 0, (x3 + x4) / 2 - 30, (y3 + y4) / 2 + 0, snapLinePaint);
        } else if (angle >= 130.0f && angle <= 135 || angle <= 140.0f && angle >= 135) {
            canvas.drawLine((x1 + x3) / 2 + 30, (y1 + y3) / 2 - 30, (x2 + x4) / 2 - 30, (y2 + y4) / 2 + 30, snapLinePaint);
            canvas.drawLine((x1 + x2) / 2 + 30, (y1 + y2) / 2 + 30, (x3 + x4) / 2 - 30, (y3 + y4) / 2 - 30, snapLinePaint);
        } else if (angle >= 175.0f && angle <= 180 || angle <= 185.0f && angle >= 180) {
            canvas.drawLine((x1 + x3) / 2 + 30, (y1 + y3) / 2 + 0, (x2 + x4) / 2 - 30, (y2 + y4) / 2 - 0, snapLinePaint);
            canvas.drawLine((x1 + x2) / 2 + 0, (y1 + y2) / 2 + 30, (x3 + x4) / 2 - 0, (y3 + y4) / 2 - 30, snapLinePaint);
        } else if (angle >= 220.0f && angle <= 225 || angle <= 230.0f && angle >= 225) {
            canvas.drawLine((x1 + x3) / 2 + 30, (y1 + y3) / 2 + 30, (x2 + x4) / 2 - 30, (y2 + y4) / 2 - 30, snapLinePaint);
            canvas.drawLine((x1 + x2) / 2 - 30, (y1 + y2) / 2 + 30, (x3 + x4) / 2 + 30, (y3 + y4) / 2 - 30, snapLinePaint);
        } else if (angle >= 265.0f && angle <= 270 || angle <= 275.0f && angle >= 270) {
            canvas.drawLine((x1 + x3) / 2 + 0, (y1 + y3) / 2 + 30, (x2 + x4) / 2 - 0, (y2 + y4) / 2 - 30, snapLinePaint);
            canvas.drawLine((x1 + x2) / 2 - 30, (y1 + y2) / 2 + 0, (x3 + x4) / 2 + 30, (y3 + y4) / 2 - 0, snapLinePaint);
        } else if (angle >= 310.0f && angle <= 315 || angle <= 320.0f && angle >= 315) {
            canvas.drawLine((x1 + x3) / 2 - 30, (y1 + y3) / 2 + 30, (x2 + x4) / 2 + 30, (y2 + y4) / 2 - 30, snapLinePaint);
            canvas.drawLine((x1 + x2) / 2 - 30, (y1 + y2) / 2 - 30, (x3 + x4) / 2 + 30, (y3 + y4) / 2 + 30, snapLinePaint);
        } else if (angle >= 355.0f && angle <= 360) {
            canvas.drawLine((x1 + x3) / 2 - 30, (y1 + y3) / 2 - 0, (x2 + x4) / 2 + 30, (y2 + y4) / 2 + 0, snapLinePaint);
            canvas.drawLine((x1 + x2) / 2 - 0, (y1 + y2) / 2 - 30, (x3 + x4) / 2 + 0, (y3 + y4) / 2 + 30, snapLinePaint);
        }
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children draw first through super, so stickers and their controls always paint over the
        // FrameLayout's child views.
        super.dispatchDraw(canvas);
        this.drawStickers(canvas);
    }

    public void drawStickers(Canvas canvas) {
        this.canvasWidth = canvas.getWidth();
        this.canvasHeight = canvas.getHeight();
        // List order is paint order, so later stickers cover earlier ones.
        for (int i = 0; i < this.stickers.size(); ++i) {
            final Sticker sticker = this.stickers.get(i);
            if (sticker != null) {
                sticker.draw(canvas);
            }
        }
        // Border, guides, grid and icons are drawn only around the current sticker and only when
        // border or icons are enabled. Turning both off therefore also hides the grid and snap
        // guides.
        if (this.currentSticker != null && (this.showBorder || this.showIcons)) {
            this.mapStickerCorners(this.currentSticker, this.stickerCorners);
            Log.i(TAG, "Rotation : " + this.currentSticker.getRotation());
            final float x1 = this.stickerCorners[0];
            final float y1 = this.stickerCorners[1];
            final float x2 = this.stickerCorners[2];
            final float y2 = this.stickerCorners[3];
            final float x3 = this.stickerCorners[4];
            final float y3 = this.stickerCorners[5];
            final float x4 = this.stickerCorners[6];
            final float y4 = this.stickerCorners[7];
            Log.i(TAG, "showBorder : " + showBorder);
            // Guides and grid are drawn before the border and icons, so those controls paint on
            // top of them.
            if (this.snapped) {
                this.drawSnapGuides(canvas, this.stickerCorners);
            }
            if (this.gridVisible) {
                this.drawGrid(canvas);
            }

            if (this.showBorder) {
                canvas.drawLine(x1, y1, x2, y2, this.borderPaint);
                canvas.drawLine(x1, y1, x3, y3, this.borderPaint);
                canvas.drawLine(x2, y2, x4, y4, this.borderPaint);
                canvas.drawLine(x4, y4, x3, y3, this.borderPaint);
            }

            // Icons are hidden whenever interaction is locked, which includes a locked or hidden
            // current sticker.
            if (this.showIcons && !isInteractionLocked()) {
                // Every icon is turned to the direction from corner 3 to corner 4, so the controls
                // rotate with the sticker.
                final float rotation = this.getAngle(x4, y4, x3, y3);
                for (int cx = 0; cx < this.icons.size(); ++cx) {
                    final CircleStickerIcon icon = this.icons.get(cx);
                    // Icon type picks the corner: 0 to corner 1, 1 to corner 2, 2 to corner 3 and
                    // 3 to corner 4. Any other type keeps its previous position but is still
                    // drawn.
                    switch (icon.getIconType()) {
                        case 0: {
                            this.positionIcon(icon, x1, y1, rotation);
                            break;
                        }
                        case 1: {
                            this.positionIcon(icon, x2, y2, rotation);
                            break;
                        }
                        case 2: {
                            this.positionIcon(icon, x3, y3, rotation);
                            break;
                        }
                        case 3: {
                            this.positionIcon(icon, x4, y4, rotation);
                            break;
                        }
                    }
                    Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    iconPaint.setColor(Color.TRANSPARENT);
                    icon.drawIcon(canvas, iconPaint);
                }
            }
        }
    }

    /**
     * Logs and returns for a null sticker. For any other sticker it leaves the matrix as it is and
     * only requests a redraw.
     */
    public void transformSticker(final Sticker sticker) {
        if (sticker == null) {
            Log.e(TAG, "transformSticker: the bitmapSticker is null or the bitmapSticker bitmap is null");
            return;
        }
        final float width = (float) this.getWidth();
        final float height = (float) this.getHeight();
        final float stickerWidth = (float) sticker.getWidth();
        final float stickerHeight = (float) sticker.getHeight();
        int comp = 0;
        if (width < height) {
            comp = -1;
        } else if (width == height) {
            comp = 0;
        } else {
            comp = 1;
        }
        this.invalidate();
    }


    public int getStickerCount() {
        return this.stickers.size();
    }

    public int getStickerType() {
        return stickerType;
    }

    /**
     * Scans from the top of the draw order at the stored down point, so the topmost sticker under
     * the finger wins. Returns null when none contains the point.
     */
    public Sticker findTouchedSticker() {
        for (int i = this.stickers.size() - 1; i >= 0; --i) {
            if (this.containsPoint(this.stickers.get(i), this.downX, this.downY)) {
                return this.stickers.get(i);
            }
        }
        return null;
    }

    /**
     * Writes the point into the shared mapPoints buffer before handing it to the sticker's own hit
     * test.
     */
    public boolean containsPoint(final Sticker sticker, final float x, final float y) {
        this.mapPoints[0] = x;
        this.mapPoints[1] = y;
        return sticker.containsPoint(this.mapPoints);
    }

    /**
     * The hit radius is twice the icon's radius. Example: radius 24 accepts touches within 48 px
     * of the icon centre. The first icon in the list wins where two overlap.
     */
    public CircleStickerIcon findTouchedIcon() {
        if (this.currentSticker == null || !this.showIcons || isInteractionLocked()) {
            return null;
        }
        for (CircleStickerIcon icon : this.icons) {
            float cx = icon.getCenterX() - this.downX;
            float cy = icon.getCenterY() - this.downY;
            if (cx * cx + cy * cy <= Math.pow(icon.getRadius() + icon.getRadius(), 2.0)) {
                return icon;
            }
        }
        return null;
    }

    public void mapStickerCorners(final Sticker sticker, final float[] dst) {
        // A null sticker yields all-zero corners rather than an exception.
        if (sticker == null) {
            Arrays.fill(dst, 0.0f);
            return;
        }
        sticker.fillWrapperCorners(this.mappedCorners);
        sticker.mapPoints(dst, this.mappedCorners);
    }

    /**
     * Rotates the icon about its own centre, then moves its top-left corner so that centre lands
     * on (x,y). Example: a 60x60 icon placed at (200,300) is translated by (170,270).
     */
    public void positionIcon(final CircleStickerIcon icon, float x, float y, float rotation) {
        icon.setCenterX(x);
        icon.setCenterY(y);
        icon.getMatrix().reset();
        icon.getMatrix().postRotate(rotation, icon.getWidth() / 2, icon.getHeight() / 2);
        icon.getMatrix().postTranslate(x - icon.getWidth() / 2, y - icon.getHeight() / 2);
    }

    /**
     * Returns the direction, in degrees from -180 to 180 via atan2, of the vector from the second
     * point to the first. Example: (0,0) and (10,10) give atan2(-10,-10) = -135.
     */
    public float getAngle(float x1, float y1, float x2, float y2) {
        double deltaX = (double) (x1 - x2);
        double deltaY = (double) (y1 - y2);
        float angle = (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
        return angle;
    }

    public float getMultiTouchDistance(MotionEvent event) {
        // Uses pointers 0 and 1 only, so a third finger is ignored. Returns 0 when fewer than two
        // pointers are down.
        return event != null && event.getPointerCount() >= 2 ? this.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) : 0.0f;
    }

    /**
     * Plain Euclidean distance, computed in double and then narrowed to float.
     */
    public float distance(float x1, float y1, float x2, float y2) {
        double x = x1 - x2;
        double y = y1 - y2;
        x *= x;
        y *= y;

        return (float) Math.sqrt(x + y);
    }

    public float getMultiTouchAngle(MotionEvent event) {
        // Angle of the line between pointers 0 and 1, or 0 with fewer than two pointers.
        return event != null && event.getPointerCount() >= 2 ? this.getAngle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) : 0.0f;
    }

    public void rotateCurrentByTouch(MotionEvent event) {
        applyRotateGesture(currentSticker, event);
    }

    /**
     * Turns the sticker by the angle the finger has swept around midPoint since handleTouchDown
     * stored startAngle, always starting from savedMatrix. Snapping then runs as in a pinch.
     */
    public void applyRotateGesture(Sticker sticker, MotionEvent event) {
        if (sticker != null) {
            float newDistance = this.distance(midPoint.x, midPoint.y, event.getX(), event.getY());
            float newAngle = this.getAngle(midPoint.x, midPoint.y, event.getX(), event.getY());
            this.workMatrix.set(savedMatrix);
            this.workMatrix.postRotate(newAngle - this.startAngle, midPoint.x, midPoint.y);
            snapRotation(currentSticker.rotationOf(workMatrix), currentSticker.rotationOf(workMatrix));
            currentSticker.setMatrix(workMatrix);
            Log.i(TAG, "AfterAngle : " + currentSticker.getRotation());
        }
    }

    /**
     * Scales the sticker by the finger's current distance from midPoint divided by startDistance.
     * Example: 100 at down and 80 now give 0.8. No rotation snap applies, so snapped is cleared.
     */
    public void applyScaleGesture(Sticker sticker, MotionEvent event) {
        if (sticker != null) {
            float newDistance = this.distance(midPoint.x, midPoint.y, event.getX(), event.getY());
            float newAngle = this.getAngle((float) midPoint.x, (float) midPoint.y, event.getX(), event.getY());
            Log.e(TAG, "Scale Distance : " + newDistance);
            this.workMatrix.set(savedMatrix);
            this.workMatrix.postScale(newDistance / this.startDistance, newDistance / this.startDistance, midPoint.x, midPoint.y);
            snapped = false;
            currentSticker.setMatrix(workMatrix);
        }
    }

    /**
     * Writes into the shared midPoint and returns that same object, so any holder of the result
     * sees later changes.
     */
    public PointF getMidPoint(MotionEvent event) {
        if (event != null && event.getPointerCount() >= 2) {
            float x = (event.getX(0) + event.getX(1)) / 2.0f;
            float y = (event.getY(0) + event.getY(1)) / 2.0f;
            this.midPoint.set(x, y);
            return this.midPoint;
        } else {
            this.midPoint.set(0.0f, 0.0f);
            return this.midPoint;
        }
    }

    /**
     * Returns the shared midPoint object, filled with the sticker centre by
     * Sticker.computeCenter, or (0,0) when nothing is selected.
     */
    public PointF getStickerCenter() {
        if (this.currentSticker == null) {
            this.midPoint.set(0.0f, 0.0f);
            return this.midPoint;
        } else {
            this.currentSticker.computeCenter(this.midPoint, this.tempPoint, this.mapPoints);
            return this.midPoint;
        }
    }

    public void addDefaultIcons() {
        try {
            final CircleStickerIcon deleteIcon = new CircleStickerIcon(ContextCompat.getDrawable(this.getContext(), R.drawable.sticker_ic_remove), 0);
            deleteIcon.setNextListener(new StickerTouchListener3());
            final CircleStickerIcon zoomIcon = new CircleStickerIcon(ContextCompat.getDrawable(this.getContext(), R.drawable.sticker_ic_scale), 3);
            zoomIcon.setNextListener(new StickerTouchHandler2());
            final CircleStickerIcon hFlipIcon = new CircleStickerIcon(ContextCompat.getDrawable(this.getContext(), R.drawable.sticker_ic_flip), 1);
            hFlipIcon.setNextListener(new StickerFlipHandler());
            final CircleStickerIcon rotateIcon = new CircleStickerIcon(ContextCompat.getDrawable(this.getContext(), R.drawable.sticker_ic_rotate), 2);
            rotateIcon.setNextListener(new StickerTouchHandler());
            // The list is cleared only after all four icons are built, so a failure keeps the
            // previous icons. The order set here is the hit-test order for overlapping icons.
            this.icons.clear();
            this.icons.add(hFlipIcon);
            this.icons.add(zoomIcon);
            this.icons.add(rotateIcon);
            this.icons.add(deleteIcon);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void addSticker(final Sticker sticker, int id) {
        // The new sticker becomes current and goes to the end of the list, so it is drawn on top
        // and hit first.
        this.currentSticker = sticker;
        sticker.setId(id);
        sticker.setStickerType(stickerType);
        if (sticker.getStickerType() == 3) {
            // Applied before the sticker is added to the list, so its alpha is right from the
            // first draw.
            setStickerVisibility(sticker);
        }
        this.stickers.add(sticker);
        if (this.onStickerOperationListener != null) {
            this.onStickerOperationListener.onStickerAdded(sticker);
        }
        this.invalidate();
    }


    /**
     * Like addSticker, but it applies the sticker's stored colour and skips the visibility step.
     */
    public void addStickerWithColor(final Sticker sticker, int id) {
        this.currentSticker = sticker;
        sticker.setId(id);
        sticker.setStickerType(stickerType);
        applyStickerColor(sticker, sticker.getColor());
        this.stickers.add(sticker);
        if (this.onStickerOperationListener != null) {
            this.onStickerOperationListener.onStickerAdded(sticker);
        }
        this.invalidate();
    }

    public StickerView addStickerAtGravity(final Sticker sticker, int id) {
        // Gravity 1 sets none of the bits that positionSticker tests, so the sticker is centred on
        // both axes.
        return addStickerWhenReady(sticker, id, 1);
    }

    public StickerView addStickerWhenReady(final Sticker sticker, int id, int gravity) {
        // When ViewCompat.isLaidOut(this) is true the sticker is added now. Otherwise a StickerDrawTask is posted
        // to the view's queue to add it later with the same arguments.
        if (ViewCompat.isLaidOut(this)) {
            this.addStickerSized100(sticker, id, gravity);
        } else {
            this.post(new StickerDrawTask(this, sticker, id, gravity));
        }
        return this;
    }


    public void addStickerSized100(final Sticker sticker, int id, int gravity) {
        try {
            // Placement runs before scaling, and the scale pivot is the view centre. A centred
            // sticker stays centred, while one placed by the other gravities is drawn toward the
            // middle as it scales.
            positionSticker(sticker, gravity);
            final float sizeDp = 100f;
            final float sizePx = DisplayUtils.dpToPx(sizeDp);

            float scaleX = sizePx / sticker.getDrawable().getIntrinsicWidth();
            float scaleY = sizePx / sticker.getDrawable().getIntrinsicHeight();
            // The smaller ratio fits the drawable inside a square of side sizePx and keeps its
            // aspect ratio. Example: sizePx 300 and a 400x200 drawable give 0.75 and 1.5, so 0.75
            // is used, making 300x150.
            float scale = scaleX > scaleY ? scaleY : scaleX;
            sticker.getMatrix().postScale(scale, scale, this.getWidth() / 2, this.getHeight() / 2);
            this.currentSticker = sticker;
            sticker.setId(id);
            sticker.setStickerType(stickerType);
            applyStickerColor(sticker, sticker.getColor());
            if (sticker.getStickerType() == 3) {
                setStickerVisibility(sticker);
            }
            this.stickers.add(sticker);
            if (this.onStickerOperationListener != null) {
                this.onStickerOperationListener.onStickerAdded(sticker);
            }
            this.invalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same placement and fit as addStickerSized100 but with a 150 dp box. This version skips the
     * colour and visibility steps.
     */
    public void addStickerSized150(final Sticker sticker, int id, int gravity) {
        try {
            positionSticker(sticker, gravity);
            final float sizeDp = 150f;
            final float sizePx = DisplayUtils.dpToPx(sizeDp);

            float scaleX = sizePx / sticker.getDrawable().getIntrinsicWidth();
            float scaleY = sizePx / sticker.getDrawable().getIntrinsicHeight();
            float scale = scaleX > scaleY ? scaleY : scaleX;
            sticker.getMatrix().postScale(scale, scale, this.getWidth() / 2, this.getHeight() / 2);
            this.currentSticker = sticker;
            sticker.setId(id);
            sticker.setStickerType(stickerType);
            this.stickers.add(sticker);
            if (this.onStickerOperationListener != null) {
                this.onStickerOperationListener.onStickerAdded(sticker);
            }
            this.invalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // gravity bit flags: 2 top, 16 bottom, 4 left, 8 right; otherwise centred
    public void positionSticker(final Sticker sticker, int gravity) {
        final float width = (float) this.getWidth();
        final float height = (float) this.getHeight();
        Log.i(TAG, "width: " + width + "\theight: " + height);
        Log.i(TAG, "sticker width: " + sticker.getWidth() + "\theight: " + sticker.getHeight());
        // The offsets split the free space. Example: view 1080 wide and sticker 200 give 880, then
        // 220 with the left flag, 660 with right, 440 centred. Top and left are tested first, so
        // they win when both flags on an axis are set.
        float offsetX = width - sticker.getWidth();
        float offsetY = height - sticker.getHeight();
        if ((gravity & 2) > 0) {
            offsetY /= 4f;
        } else if ((gravity & 16) > 0) {
            offsetY *= 3f / 4f;
        } else {
            offsetY /= 2f;
        }
        if ((gravity & 4) > 0) {
            offsetX /= 4f;
        } else if ((gravity & 8) > 0) {
            offsetX *= 3f / 4f;
        } else {
            offsetX /= 2f;
        }
        Log.i(TAG, "(After) offsetX: " + offsetX + "\toffsetY: " + offsetY);
        // The offset is added to the existing matrix, so it is an absolute position only when that
        // matrix starts as identity.
        sticker.getMatrix().postTranslate(offsetX, offsetY);
    }

    public void flipCurrentSticker(int direction) {
        this.flipSticker(currentSticker, direction);
    }

    // direction bit flags: 1 horizontal, 2 vertical
    public void flipSticker(final Sticker sticker, int direction) {
        if (sticker != null) {
            // Fills midPoint with the sticker's centre, the pivot used for the mirror below.
            sticker.fillCenter(midPoint);
            if ((direction & 1) > 0) {
                // preScale applies the mirror before the existing transform, so the sticker flips
                // along its own axis even when rotated, and the pivot is read in the sticker's own
                // coordinates.
                sticker.getMatrix().preScale(-1, 1, midPoint.x, midPoint.y);
                // The flags are toggled, so two flips restore both the image and the flag.
                // Direction 3 flips both ways.
                sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
            }
            if ((direction & 2) > 0) {
                sticker.getMatrix().preScale(1, -1, midPoint.x, midPoint.y);
                sticker.setFlippedVertically(!sticker.isFlippedVertically());
            }

            if (this.onStickerOperationListener != null) {
                this.onStickerOperationListener.onStickerFlipped(sticker);
            }
            this.invalidate();
        }
    }


    /**
     * Only DrawableSticker stickers change. A hidden sticker gets alpha 0. Otherwise opacity on a
     * 0..100 scale is multiplied by 2.55 and rounded, so 50 gives 127 and 100 gives 255.
     */
    public void setStickerVisibility(Sticker sticker) {
        if (sticker != null && sticker instanceof DrawableSticker) {
            if (!sticker.isVisible()) {
                sticker.getDrawable().setAlpha(0);
            } else {
                DrawableSticker stickerDrawable = (DrawableSticker) sticker;
                Log.i(TAG, "setStickerVisibility: Opacity " + stickerDrawable.getOpacity());
                sticker.getDrawable().setAlpha((int) Math.round(stickerDrawable.getOpacity() * 2.55));
            }
            this.invalidate();
        }
    }

    // -9714276 marks the sticker's default (uncoloured) state
    public void applyStickerColor(Sticker sticker, int color) {
        if (sticker != null && sticker instanceof DrawableSticker) {
            // Nothing happens unless the sticker allows colour change.
            if (sticker.isStickerColorChange()) {
                if (color == -9714276) {
                    Log.e(TAG, "Getting default color.");
                    sticker.getDrawable().clearColorFilter();
                } else {
                    sticker.setColor(color);
                    // The mask drops the alpha byte, so 0xFF3366CC is logged as #3366CC.
                    Log.e(TAG, "updateSticker Color : " + String.format("#%06X", 0xFFFFFF & color));
                    // MULTIPLY keeps dark pixels dark and tints lighter ones, so a white area
                    // takes exactly the chosen colour. The colour is stored on the sticker only in
                    // this branch.
                    sticker.getDrawable().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
                }
                this.invalidate();
            }
        }
    }

    /**
     * Swapping changes both which sticker paints on top and which one wins a hit test where they
     * overlap. Indices at or past the list size are ignored.
     */
    public void swapStickers(int index1, int index2) {
        if (this.stickers.size() <= index1 || this.stickers.size() <= index2) {
            return;
        }
        Collections.swap(this.stickers, index1, index2);
        this.invalidate();
    }

    public boolean removeCurrentSticker() {
        return removeSticker(this.currentSticker);
    }

    public boolean removeSticker(final Sticker sticker) {
        // The lock check looks at the current sticker, so a locked or hidden current sticker
        // blocks removing any sticker, not only itself.
        if (!isInteractionLocked()) {
            if (this.stickers.contains(sticker)) {
                this.stickers.remove(sticker);
                if (this.onStickerOperationListener != null) {
                    // The listener runs before currentSticker is cleared, so inside the callback
                    // the removed sticker can still be the current one.
                    this.onStickerOperationListener.onStickerDeleted(sticker);
                }
                if (this.currentSticker == sticker) {
                    this.currentSticker = null;
                }
                this.invalidate();
                return true;
            } else {
                Log.d("StickerView", "remove: the sticker is not in this StickerView");
            }
        }
        return false;
    }

    public void removeStickerById(int id) {
        if (this.stickers != null) {
            for (Sticker sticker : this.stickers) {
                if (sticker.getId() == id) {
                    // Returning right after the removal matters, because the for-each loop would
                    // otherwise continue over a changed list. Unlike removeSticker, this path
                    // ignores the lock and does not notify the listener.
                    this.stickers.remove(sticker);
                    if (this.currentSticker == sticker) {
                        this.currentSticker = null;
                    }
                    Log.d("StickerView", "remove: the sticker is remove from StickerView");
                    this.invalidate();
                    return;
                } else {
                    Log.d("StickerView", "remove: the sticker is not in this StickerView");
                }
            }
        }
    }

    public boolean replaceCurrentSticker(Sticker sticker) {
        return replaceCurrentStickerAndNotify(sticker, true);
    }

    public boolean replaceCurrentStickerAndNotify(Sticker sticker, boolean keepEditSettings) {
        try {
            if (this.currentSticker != null && sticker != null) {
                final float width = (float) this.getWidth();
                final float height = (float) this.getHeight();
                // With keepEditSettings true the new sticker takes over the old one's matrix and
                // flip flags, so it appears in the same place and pose.
                if (keepEditSettings) {
                    sticker.setMatrix(this.currentSticker.getMatrix());
                    sticker.setFlippedVertically(this.currentSticker.isFlippedVertically());
                    sticker.setFlippedHorizontally(this.currentSticker.isFlippedHorizontally());
                } else {
                    // Otherwise the old sticker's matrix is cleared and its size centres and sizes
                    // the new one. The scale is half of the shorter view side over the old
                    // drawable's intrinsic size along that side. Example: view 1080x1920 and
                    // intrinsic width 540 give 2, halved to 1.
                    this.currentSticker.getMatrix().reset();
                    float offsetX = (width - this.currentSticker.getWidth()) / 2.0f;
                    float offsetY = (height - this.currentSticker.getHeight()) / 2.0f;
                    sticker.getMatrix().postTranslate(offsetX, offsetY);
                    float scale;
                    if (width < height) {
                        scale = width / this.currentSticker.getDrawable().getIntrinsicWidth();
                    } else {
                        scale = height / this.currentSticker.getDrawable().getIntrinsicHeight();
                    }
                    sticker.getMatrix().postScale(scale / 2.0f, scale / 2.0f, width / 2.0f, height / 2.0f);
                }
                // The new sticker takes the old one's id and list slot, so paint order and lookups
                // by id are unchanged. If the current sticker is not in the list, indexOf gives
                // -1, set throws, and the catch returns false.
                int index = this.stickers.indexOf(this.currentSticker);
                sticker.setId(this.currentSticker.getId());
                sticker.setStickerType(stickerType);
                this.stickers.set(index, sticker);
                this.currentSticker = sticker;
                if (this.onStickerOperationListener != null) {
                    this.onStickerOperationListener.onStickerReplaced(sticker);
                }
                this.invalidate();
                return true;
            } else {
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same replacement as replaceCurrentStickerAndNotify, but onStickerReplaced is never called.
     */
    public boolean replaceStickerSilently(Sticker sticker, boolean keepEditSettings) {
        try {
            if (this.currentSticker != null && sticker != null) {
                final float width = (float) this.getWidth();
                final float height = (float) this.getHeight();
                if (keepEditSettings) {
                    sticker.setMatrix(this.currentSticker.getMatrix());
                    sticker.setFlippedVertically(this.currentSticker.isFlippedVertically());
                    sticker.setFlippedHorizontally(this.currentSticker.isFlippedHorizontally());
                } else {
                    this.currentSticker.getMatrix().reset();
                    float offsetX = (width - this.currentSticker.getWidth()) / 2.0f;
                    float offsetY = (height - this.currentSticker.getHeight()) / 2.0f;
                    sticker.getMatrix().postTranslate(offsetX, offsetY);
                    float scale;
                    if (width < height) {
                        scale = width / this.currentSticker.getDrawable().getIntrinsicWidth();
                    } else {
                        scale = height / this.currentSticker.getDrawable().getIntrinsicHeight();
                    }
                    scale = scale / 2.0f;
                    sticker.getMatrix().postScale(scale, scale, width / 2.0f, height / 2.0f);
                }
                int index = this.stickers.indexOf(this.currentSticker);
                sticker.setId(this.currentSticker.getId());
                sticker.setStickerType(stickerType);
                this.stickers.set(index, sticker);
                this.currentSticker = sticker;
                this.invalidate();
                return true;
            } else {
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }


    public void removeAllStickers() {
        // Only the current sticker receives onRelease, and the listener is not told about any
        // removal.
        this.stickers.clear();
        if (this.currentSticker != null) {
            this.currentSticker.onRelease();
            this.currentSticker = null;
        }
        this.invalidate();
    }

    public void resetSelection(boolean reset) {
        // Leaves no sticker selected, so no border or icons are drawn until the next touch.
        if (reset && this.currentSticker != null) {
            this.currentSticker = null;
            this.invalidate();
        }
    }

    public Sticker getCurrentSticker() {
        return this.currentSticker;
    }

    public void setCurrentSticker(int id) {
        // Selects the first sticker with this id. An unknown id leaves the selection as it was.
        if (this.stickers != null) {
            for (Sticker sticker : this.stickers) {
                if (sticker.getId() == id) {
                    this.currentSticker = sticker;
                    this.invalidate();
                    return;
                } else {
                    Log.d("StickerView", "the sticker is not in this StickerView");
                }
            }
        }
    }

    /**
     * Converts the sticker's on-screen state to base units by dividing its first mapped corner and
     * scaled size by the view-to-base ratios. Example: base width 1000 and view width 500 give
     * 0.5, so a corner x of 100 is stored as 200.
     */
    public StickerData buildLogoSticker(Sticker sticker, Activity activity) {
        StickerData stickerData = new StickerData();
        stickerData.setId(sticker.getId());
        stickerData.setXPos(sticker.getMappedCorners()[0] / this.getScaleX());
        stickerData.setYPos(sticker.getMappedCorners()[1] / this.getScaleY());
        stickerData.setWidth((sticker.getScaledWidth()) / this.getScaleX());
        stickerData.setHeight((sticker.getScaledHeight()) / this.getScaleY());
        // A mutated copy, so later alpha or filter changes on the live drawable do not reach the
        // record.
        stickerData.setDrawable(copyDrawable(sticker.getDrawable()));
        stickerData.setStickerVisible(sticker.isVisible());
        stickerData.setStickerLock(sticker.isLocked());
        stickerData.setStickerImage(sticker.getUrl());
        // Stored as #RRGGBB without alpha. The default marker value is stored as an empty string.
        stickerData.setColor(sticker.getColor() == -9714276 ? "" : String.format("#%06X", 0xFFFFFF & sticker.getColor()));
        stickerData.setStickerColorChange(sticker.isStickerColorChange());

        if (sticker instanceof DrawableSticker) {
            DrawableSticker stickerDrawable = (DrawableSticker) sticker;
            stickerData.setOpacity((int) stickerDrawable.getOpacity());
        } else {
            stickerData.setOpacity(100);
        }

        double rotation = (sticker.getRotation());
        // A NaN rotation is stored as 0, so the record never carries NaN.
        if (Double.isNaN(rotation)) {
            rotation = (0);
        }
        stickerData.setAngle(rotation);
        stickerData.setReEdited(true);

        float[] m = new float[9];
        ((DrawableSticker) sticker).getMatrix().getValues(m);

        Log.e(TAG, "Edited Logo Sticker : " + stickerData.toString());
        return stickerData;
    }

    /**
     * Same geometry, colour and opacity as buildLogoSticker, without the drawable copy or lock
     * flag. It stores the nine matrix values so the exact transform travels with the record.
     */
    public StickerData buildLogoStickerForEdit(Sticker sticker, Activity activity) {
        StickerData stickerData = new StickerData();
        stickerData.setId((sticker.getId()));
        stickerData.setXPos((sticker.getMappedCorners()[0] / this.getScaleX()));
        stickerData.setYPos((sticker.getMappedCorners()[1] / this.getScaleY()));
        stickerData.setWidth((sticker.getScaledWidth()) / this.getScaleX());
        stickerData.setHeight((sticker.getScaledHeight()) / this.getScaleY());
        stickerData.setStickerImage(sticker.getUrl());
        stickerData.setStickerVisible(sticker.isVisible());
        stickerData.setColor(sticker.getColor() == -9714276 ? "" : String.format("#%06X", 0xFFFFFF & sticker.getColor()));
        stickerData.setStickerColorChange(sticker.isStickerColorChange());

        if (sticker instanceof DrawableSticker) {
            DrawableSticker stickerDrawable = (DrawableSticker) sticker;
            stickerData.setOpacity((int) stickerDrawable.getOpacity());
        } else {
            stickerData.setOpacity(100);
        }

        stickerData.setReEdited(true);

        double rotation = (sticker.getRotation());
        if (Double.isNaN(rotation)) {
            rotation = (0);
        }
        stickerData.setAngle(rotation);

        float[] m = new float[9];
        ((DrawableSticker) sticker).getMatrix().getValues(m);
        stickerData.setValues(m);

        Log.e(TAG, "Edited Logo Sticker : " + stickerData.toString());
        return stickerData;
    }

    /**
     * Builds the same record as buildLogoStickerForEdit, and logs it under a different label.
     */
    public StickerData buildLogoStickerForMove(Sticker sticker) {
        StickerData stickerData = new StickerData();
        stickerData.setId(sticker.getId());
        stickerData.setXPos((sticker.getMappedCorners()[0] / this.getScaleX()));
        stickerData.setYPos((sticker.getMappedCorners()[1] / this.getScaleY()));
        stickerData.setWidth((sticker.getScaledWidth()) / this.getScaleX());
        stickerData.setHeight((sticker.getScaledHeight()) / this.getScaleY());
        stickerData.setStickerImage(sticker.getUrl());
        stickerData.setStickerVisible(sticker.isVisible());
        stickerData.setColor(sticker.getColor() == -9714276 ? "" : String.format("#%06X", 0xFFFFFF & sticker.getColor()));
        stickerData.setStickerColorChange(sticker.isStickerColorChange());

        if (sticker instanceof DrawableSticker) {
            DrawableSticker stickerDrawable = (DrawableSticker) sticker;
            stickerData.setOpacity((int) stickerDrawable.getOpacity());
        } else {
            stickerData.setOpacity(100);
        }

        stickerData.setReEdited(true);

        double rotation = (sticker.getRotation());
        if (Double.isNaN(rotation)) {
            rotation = (0);
        }
        stickerData.setAngle(rotation);

        float[] m = new float[9];
        ((DrawableSticker) sticker).getMatrix().getValues(m);
        stickerData.setValues(m);

        Log.e(TAG, "Move Logo Sticker : " + stickerData.toString());
        return stickerData;
    }

    public final Drawable copyDrawable(Drawable drawable) {
        // Returns null when the drawable has no constant state. mutate gives the copy its own
        // state, so changes to it stay off the original.
        return drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : null;
    }

    /**
     * Image-sticker record with the same geometry, opacity, angle and matrix values as the logo
     * builders, but no colour, visibility or lock fields.
     */
    public ImageStickerJson buildStickerDataNoActivity(Sticker sticker) {
        ImageStickerJson stickerData = new ImageStickerJson();
        stickerData.setId(sticker.getId());
        stickerData.setXPos(sticker.getMappedCorners()[0] / this.getScaleX());
        stickerData.setYPos(sticker.getMappedCorners()[1] / this.getScaleY());
        stickerData.setWidth((sticker.getScaledWidth()) / this.getScaleX());
        stickerData.setHeight((sticker.getScaledHeight()) / this.getScaleY());
        stickerData.setImageStickerImage(sticker.getUrl());

        if (sticker instanceof DrawableSticker) {
            DrawableSticker stickerDrawable = (DrawableSticker) sticker;
            stickerData.setOpacity((int) stickerDrawable.getOpacity());
        } else {
            stickerData.setOpacity(100);
        }
        stickerData.setReEdited(true);
        double rotation = (sticker.getRotation());
        if (Double.isNaN(rotation)) {
            rotation = (0);
        }
        stickerData.setAngle(rotation);
        float[] m = new float[9];
        ((DrawableSticker) sticker).getMatrix().getValues(m);
        stickerData.setValues(m);

        return stickerData;
    }

    /**
     * Builds the same ImageStickerJson as buildStickerDataNoActivity.
     */
    public ImageStickerJson buildStickerDataWithValues(Sticker sticker, Activity activity) {
        ImageStickerJson stickerData = new ImageStickerJson();
        stickerData.setId(sticker.getId());
        stickerData.setXPos(sticker.getMappedCorners()[0] / this.getScaleX());
        stickerData.setYPos(sticker.getMappedCorners()[1] / this.getScaleY());
        stickerData.setWidth((sticker.getScaledWidth()) / this.getScaleX());
        stickerData.setHeight((sticker.getScaledHeight()) / this.getScaleY());
        stickerData.setImageStickerImage(sticker.getUrl());

        if (sticker instanceof DrawableSticker) {
            DrawableSticker stickerDrawable = (DrawableSticker) sticker;
            stickerData.setOpacity((int) stickerDrawable.getOpacity());
        } else {
            stickerData.setOpacity(100);
        }
        double rotation = (sticker.getRotation());
        if (Double.isNaN(rotation)) {
            rotation = (0);
        }
        stickerData.setAngle(rotation);
        stickerData.setReEdited(true);

        float[] m = new float[9];
        ((DrawableSticker) sticker).getMatrix().getValues(m);
        stickerData.setValues(m);

        return stickerData;
    }

    /**
     * Carries a copy of the drawable instead of the matrix values, along with the same geometry,
     * opacity and angle.
     */
    public ImageStickerJson buildStickerDataWithDrawable(Sticker sticker, Activity activity) {
        ImageStickerJson stickerData = new ImageStickerJson();
        stickerData.setId(sticker.getId());
        stickerData.setXPos(sticker.getMappedCorners()[0] / this.getScaleX());
        stickerData.setYPos(sticker.getMappedCorners()[1] / this.getScaleY());
        stickerData.setWidth((sticker.getScaledWidth()) / this.getScaleX());
        stickerData.setHeight((sticker.getScaledHeight()) / this.getScaleY());

        if (sticker instanceof DrawableSticker) {
            DrawableSticker stickerDrawable = (DrawableSticker) sticker;
            stickerData.setOpacity((int) stickerDrawable.getOpacity());
        } else {
            stickerData.setOpacity(100);
        }
        stickerData.setDrawable(copyDrawable(sticker.getDrawable()));
        stickerData.setImageStickerImage(sticker.getUrl());
        double rotation = (sticker.getRotation());
        if (Double.isNaN(rotation)) {
            rotation = (0);
        }
        stickerData.setAngle(rotation);
        stickerData.setReEdited(true);

        float[] m = new float[9];
        ((DrawableSticker) sticker).getMatrix().getValues(m);

        return stickerData;
    }

    public boolean isInteractionLocked() {
        // Locked when the view is locked, or when a current sticker exists and is either locked or
        // hidden. With no current sticker only the view flag counts.
        return this.locked || (currentSticker != null && (currentSticker.isLocked() || currentSticker.isVisible() == false));
    }

    public StickerView setLocked(boolean locked) {
        // Redraws so the icons appear or disappear with the new lock state.
        this.locked = locked;
        this.invalidate();
        return this;
    }

    public StickerView setConstrainBounds(boolean constrainToBounds) {
        this.constrainBounds = constrainToBounds;
        // postInvalidate lets this be called from any thread. It only sets the flag and does not
        // move stickers that are already out of bounds.
        this.postInvalidate();
        return this;
    }

    /**
     * Keeps the sticker's centre inside the view by moving it back by exactly the overshoot.
     * Example: view 500 wide and centre x 520 give dx = -20. Edges may still hang outside.
     */
    public void keepInBounds(Sticker sticker) {
        final int w = getWidth();
        final int h = getHeight();
        sticker.computeCenter(this.center, this.tempPoint, this.mapPoints);
        float dx = 0;
        if (center.x < 0) {
            dx = -center.x;
        } else if (center.x > w) {
            dx = w - center.x;
        }
        float dy = 0;
        if (center.y < 0) {
            dy = -center.y;
        } else if (center.y > h) {
            dy = h - center.y;
        }

        sticker.getMatrix().postTranslate(dx, dy);
    }

    public StickerView queueAddStickerFresh(Sticker sticker, int stickerType, float xposF, float yposF, float baseW, float baseH, float sticker_scale_x, double rotation, boolean isReEdited) {
        // The base size is stored before the add, so getScaleX and getScaleY are correct whether
        // the add runs now or from the posted StickerDrawTask2.
        baseWidth = baseW;
        baseHeight = baseH;
        if (ViewCompat.isLaidOut(this)) {
            addStickerImmediatelyFresh(sticker, stickerType, xposF, yposF, baseW, baseH, sticker_scale_x, rotation, isReEdited);
        } else {
            post(new StickerDrawTask2(this, sticker, stickerType, xposF, yposF, baseW, baseH, sticker_scale_x, rotation, isReEdited));
        }
        return this;
    }

    /**
     * Same flow as queueAddStickerFresh but routes to addStickerImmediately or a posted
     * StickerUpdateTask, which rotate about (0,0) instead of the sticker centre.
     */
    public StickerView queueAddSticker(Sticker sticker, int stickerType, float xposF, float yposF, float baseW, float baseH, float sticker_scale_x, double rotation, boolean isReEdited) {
        baseWidth = baseW;
        baseHeight = baseH;
        if (ViewCompat.isLaidOut(this)) {
            addStickerImmediately(sticker, stickerType, xposF, yposF, baseW, baseH, sticker_scale_x, rotation, isReEdited);
        } else {
            post(new StickerUpdateTask(this, sticker, stickerType, xposF, yposF, baseW, baseH, sticker_scale_x, rotation, isReEdited));
        }
        return this;
    }

    /**
     * Stores the base size, then adds the text sticker now when ViewCompat.isLaidOut(this) is true or posts a
     * TextStickerDrawTask with the same arguments.
     */
    public StickerView addTextSticker(Sticker sticker, int stickerType, float xposF, float yposF, float baseW, float baseH, float sticker_scale_x, double rotation) {
        baseWidth = baseW;
        baseHeight = baseH;
        if (ViewCompat.isLaidOut(this)) {
            addTextStickerImmediately(sticker, stickerType, xposF, yposF, baseW, baseH, rotation);
        } else {
            post(new TextStickerDrawTask(this, sticker, stickerType, xposF, yposF, baseW, baseH, rotation));
        }
        return this;
    }

    public void addTextStickerImmediately(Sticker sticker, int stickerType, float xposF, float yposF, float baseW, float baseH, double rotation) {
        //Card params
        final float dX = 0;
        final float dY = 0;

        final float destW = (float) this.getWidth();
        final float destH = (float) this.getHeight();
        Log.i(TAG, "card width: " + baseW + "\theight: " + baseH);
        Log.i(TAG, "destW: " + destW + "\theight: " + destH);
        Log.i(TAG, "TextSticker width: " + sticker.getWidth() + "\theight: " + sticker.getHeight());

        //Calculated params
        final float scaleX = destW / baseW;
        final float scaleY = destH / baseH;
        float offsetX = ((dX + xposF) * scaleX);
        float offsetY = ((dY + yposF) * scaleY);
        Log.i(TAG, "(After) offsetX: " + offsetX + "\toffsetY: " + offsetY);
        Log.e(TAG, "Text scaleX: " + scaleX + "\tscaleY: " + scaleY);

        // Order matters: rotate about the sticker centre, then scale about the origin, then
        // translate. Translating last keeps the offset in view pixels, unaffected by the scale.
        sticker.getMatrix().postRotate((float) rotation, sticker.getCenter().x, sticker.getCenter().y);
        sticker.getMatrix().postScale(scaleX, scaleY); //X, Y
        sticker.getMatrix().postTranslate(offsetX, offsetY);

        this.currentSticker = sticker;
        // The id comes from the stickerType parameter, while the type comes from this view's
        // stickerType field.
        sticker.setId(stickerType);
        sticker.setStickerType(this.stickerType);
        this.stickers.add(sticker);
        if (this.onStickerOperationListener != null) {
            this.onStickerOperationListener.onStickerAdded(sticker);
        }
        this.invalidate();
    }

    /**
     * Places a sticker from base-unit position and rotation. It rotates about the sticker's
     * centre, scales by view over base size and translates, then applies colour and visibility
     * before adding it on top.
     */
    public void addStickerImmediatelyFresh(Sticker sticker, int stickerType, float xposF, float yposF, float baseW, float baseH, float sticker_scale_x,
                                           double rotation, boolean isFreshApp) {

        //Card params
        final float dX = 0;
        final float dY = 0;

        Log.i(TAG, "addStickerImmediatelyFRESHAPP: ");
        //View dimens
        final float destW = (float) this.getWidth();
        final float destH = (float) this.getHeight();

        Log.i(TAG, "card width: " + baseW + "\theight: " + baseH);
        Log.i(TAG, "destW: " + destW + "\theight: " + destH);
        Log.i(TAG, "sticker width: " + sticker.getWidth() + " : " + sticker.getHeight());

        //Calculated params
        final float scaleX = destW / baseW;
        final float scaleY = destH / baseH;
        // With dX at 0 this equals xposF times scaleX. Example: xposF 300 at scale 0.5 gives 150.
        final float offsetX = (dX + xposF * scaleX);
        final float offsetY = (dY + yposF * scaleY);

        Log.i(TAG, "offsetX: " + offsetX + "\toffsetY: " + offsetY);
        Log.e(TAG, "scaleX: " + scaleX + " : " + scaleY);
        Log.e(TAG, "Sticker scaleX: " + scaleX + " : " + scaleY + "\t density: " + sticker_scale_x);

        sticker.getMatrix().postRotate((float) rotation, sticker.getCenter().x, sticker.getCenter().y); // rotate around the sticker's center
        sticker.getMatrix().postScale(scaleX, scaleY); //X, Y
        sticker.getMatrix().postTranslate(offsetX, offsetY);

        Log.e(TAG, "CenterPoint() : " + offsetX + sticker.getCenter().x + " : " + offsetY + sticker.getCenter().y);

        this.currentSticker = sticker;
        sticker.setId(stickerType);
        sticker.setStickerType(this.stickerType);
        applyStickerColor(sticker, sticker.getColor());
        if (sticker.getStickerType() == 3) {
            setStickerVisibility(sticker);
        }
        this.stickers.add(sticker);
        if (this.onStickerOperationListener != null) {
            this.onStickerOperationListener.onStickerAdded(sticker);
        }
        this.invalidate();
    }

    /**
     * Same as addStickerImmediatelyFresh except for the pivot of the initial rotation.
     */
    public void addStickerImmediately(Sticker sticker, int stickerType, float xposF, float yposF, float baseW, float baseH, float sticker_scale_x,
                                      double rotation, boolean isReEdited) {

        //Card params
        final float dX = 0;
        final float dY = 0;

        Log.i(TAG, "addStickerImmediately: ");
        //View dimens
        final float destW = (float) this.getWidth();
        final float destH = (float) this.getHeight();

        Log.i(TAG, "card width: " + baseW + "\theight: " + baseH);
        Log.i(TAG, "destW: " + destW + "\theight: " + destH);
        Log.i(TAG, "sticker width: " + sticker.getWidth() + " : " + sticker.getHeight());

        //Calculated params
        final float scaleX = destW / baseW;
        final float scaleY = destH / baseH;
        final float offsetX = (dX + xposF * scaleX);
        final float offsetY = (dY + yposF * scaleY);

        Log.i(TAG, "offsetX: " + offsetX + "\toffsetY: " + offsetY);
        Log.e(TAG, "scaleX: " + scaleX + " : " + scaleY);
        Log.e(TAG, "Sticker scaleX: " + scaleX + " : " + scaleY + "\t density: " + sticker_scale_x);


        // Without a pivot the rotation is about (0,0) rather than the sticker centre, so a rotated
        // sticker also shifts before it is scaled and translated.
        sticker.getMatrix().postRotate((float) rotation);
        sticker.getMatrix().postScale(scaleX, scaleY); //X, Y
        sticker.getMatrix().postTranslate(offsetX, offsetY);

        Log.e(TAG, "CenterPoint() : " + offsetX + sticker.getCenter().x + " : " + offsetY + sticker.getCenter().y);

        this.currentSticker = sticker;
        sticker.setId(stickerType);
        sticker.setStickerType(this.stickerType);
        applyStickerColor(sticker, sticker.getColor());
        if (sticker.getStickerType() == 3) {
            setStickerVisibility(sticker);
        }
        this.stickers.add(sticker);
        if (this.onStickerOperationListener != null) {
            this.onStickerOperationListener.onStickerAdded(sticker);
        }
        this.invalidate();
    }


    public StickerView setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
        return this;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return this.onStickerOperationListener;
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter drawing and
     * hit-testing directly.
     */
    public List<Sticker> getAllSticker() {
        Log.e(TAG, "TEXT SIZE : " + stickers.size());

        return this.stickers;
    }

    public Sticker selectStickerById(int id) {
        // Like setCurrentSticker but returns the match, or null when no sticker has the id.
        if (this.stickers != null) {
            for (Sticker sticker : this.stickers) {
                if (sticker.getId() == id) {
                    this.currentSticker = sticker;
                    this.invalidate();
                    return sticker;
                } else {
                    Log.d("StickerView", "the sticker is not in this StickerView");
                }
            }
        }
        return null;
    }

    /**
     * Fired from this view: selected on every hit down and again on a tap, drag-finished on the up
     * of a drag, zoom-finished when a pinch finger lifts, and added, replaced, deleted and flipped
     * from the matching methods.
     */
    public interface OnStickerOperationListener {
        void onStickerSelected(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerAdded(Sticker sticker);

        void onStickerReplaced(Sticker sticker);

        void onStickerDeleted(Sticker sticker);
    }

    public String getRandomColor() {
        Random ran = new Random();
        String h = "0123456789ABCDEF";
        String hLevel[] = h.split("");
        String sColor = "#";

        for (int i = 0; i < 6; i += 1) {
            // Math.round maps the 0..15 float range to indexes 0..15, and the end indexes 0 and 15
            // each get half the chance of the others.
            sColor += hLevel[Math.round(ran.nextFloat() * 15)];
        }
        return sColor;
    }

    @Override
    public float getScaleX() {
        // Ratio of current width to baseWidth. Example: 540 over 1080 gives 0.5. While baseWidth
        // is still 0, the float division gives Infinity, or NaN when the width is also 0.
        final float currentWidth = (float) this.getWidth();
        Log.e(TAG, "ScaleX : " + currentWidth / this.baseWidth);
        return (currentWidth / this.baseWidth);
    }

    @Override
    public float getScaleY() {
        // Ratio of current height to baseHeight, with the same behaviour as getScaleX when
        // baseHeight is 0.
        final float currentHeight = (float) this.getHeight();
        Log.e(TAG, "ScaleY : " + currentHeight / this.baseHeight);
        return (currentHeight / this.baseHeight);
    }

    public void setBaseSize(float baseWidth, float baseHeight) {
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    public void clearSnapFlag() {
        // Clears only the snap guides. invalidate requires the UI thread.
        snapped = false;
        invalidate();
    }

    public void resetDrawFlagsAsync() {
        gridVisible = false;
        snapped = false;
        // Clears grid and guides through postInvalidate, which may be called from any thread.
        postInvalidate();
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public int getMinClickDelayTime() {
        return minClickDelayTime;
    }

    public void setIcons(List<CircleStickerIcon> icons) {
        // Copies the given icons into this view's own list, so later changes to the caller's list
        // have no effect.
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public List<CircleStickerIcon> getIcons() {
        // Returns the live list, so changes made by the caller affect drawing and the icon hit
        // test.
        return this.icons;
    }

}
