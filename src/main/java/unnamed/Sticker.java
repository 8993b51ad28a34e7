/*
 * Abstract base for an item placed on the editor canvas. Subclasses supply the drawable, its width
 * and height, and the drawing. This class holds a Matrix that places, scales and rotates the item,
 * plus flags for flip, lock, visibility and color change. Rotation, scale, mapped corners, center
 * and hit testing are all derived from that matrix and the local box (0,0) to (width,height). The
 * scratch arrays are shared by these methods, so one instance should not run them on two threads
 * at once.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

public abstract class Sticker {
    /**
     * Scratch copy of the nine matrix values; matrixValue refills it on every call.
     */
    public final float[] matrixValues = new float[9];
    /**
     * wrapperCorners, unrotatedPoint, boundPoints, mappedBounds and trappedRect are scratch
     * buffers for containsPoint. toString prints whatever they last held.
     */
    public final float[] wrapperCorners = new float[8];
    public final float[] unrotatedPoint = new float[2];
    public final float[] boundPoints = new float[8];
    public final float[] mappedBounds = new float[8];
    /**
     * Maps local sticker coordinates to canvas coordinates. setMatrix copies values into this
     * instance, and clone gives the copy a new one.
     */
    public Matrix matrix = new Matrix();
    public final RectF trappedRect = new RectF();
    public int color = -9714276;
    public boolean flippedVertically;
    /**
     * id stays -1 until setId is called.
     */
    public int id = -1;
    public boolean isStickerColorChange = false;
    public boolean locked = false;
    public boolean visible = true;
    public boolean flippedHorizontally;
    public String url = "";
    public int stickerType = -1;

    public abstract Sticker setResource(int i);
    public abstract Sticker withDrawable(Drawable drawable, float x, float y);
    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getHeight();

    public abstract String getTypeName();

    public abstract int getWidth();

    public void setUrl(String str) {
        this.url = str;
    }

    public void setColor(int i) {
        this.color = i;
    }

    public void setId(int stickerId) {
        this.id = stickerId;
    }

    public float getRotation() {
        return rotationOf(this.matrix);
    }

    /**
     * Both scaled sizes use the single factor from scaleOf, so a non-uniform scale is not
     * reflected separately in width and height.
     */
    public float getScaledHeight() {
        return scaleOf(this.matrix) * ((float) getHeight());
    }

    public float getScaledWidth() {
        return scaleOf(this.matrix) * ((float) getWidth());
    }

    public int getId() {
        return this.id;
    }

    /**
     * Canvas positions of the four corners: the local corners from getWrapperCorners are passed
     * through the matrix into a new 8-float array.
     */
    public float[] getMappedCorners() {
        float[] fArr = new float[8];
        mapPoints(fArr, getWrapperCorners());
        return fArr;
    }

    public Matrix getMatrix() {
        return this.matrix;
    }

    public int getStickerType() {
        return this.stickerType;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isFlippedHorizontally() {
        return this.flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return this.flippedVertically;
    }

    public void onRelease() {
    }

    public boolean isStickerColorChange() {
        return this.isStickerColorChange;
    }

    public boolean isLocked() {

        return this.locked;
    }

    public boolean isVisible() {

        return this.visible;
    }

    @Override
    public String toString() {
        return "Sticker{matrixValues=" + Arrays.toString(matrixValues) + ", unrotatedWrapperCorner=" + Arrays.toString(this.wrapperCorners) + ", unrotatedPoint=" + Arrays.toString(this.unrotatedPoint) + ", boundPoints=" + Arrays.toString(this.boundPoints) + ", mappedBounds=" + Arrays.toString(this.mappedBounds) + ", trappedRect=" + this.trappedRect + ", matrix=" + this.matrix + ", isFlippedHorizontally=" + this.flippedHorizontally + ", isFlippedVertically=" + this.flippedVertically + ", id=" + this.id + ", url='" + this.url + '\'' + ", isStickerColorChange=" + this.isStickerColorChange + ", color=" + this.color + ", stickerType=" + this.stickerType + ", isLock=" + this.locked + '}';
    }

    public Sticker setFlippedHorizontally(boolean z) {
        this.flippedHorizontally = z;
        return this;
    }

    public Sticker setFlippedVertically(boolean z) {
        this.flippedVertically = z;
        return this;
    }

    public int getColor() {
        return this.color;
    }

    /**
     * super.clone copies the fields shallowly, and then matrix is replaced with a new identity
     * Matrix, so the copy does not keep the original's transform. Sticker itself does not
     * implement Cloneable, so this returns null unless a subclass does.
     */
    @Override
    public Sticker clone() {
        try {
            Sticker sticker = (Sticker) super.clone();
            sticker.matrix = new Matrix();
            return sticker;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setStickerType(int i) {
        this.stickerType = i;
    }

    public void setVisible(boolean z) {
        this.visible = z;
    }

    public float[] getWrapperCorners() {
        float[] fArr = new float[8];
        fillWrapperCorners(fArr);
        return fArr;
    }

    /**
     * Writes four corners as x,y pairs in the order top-left, top-right, bottom-left, bottom-right
     * of the local box, with flips swapping the edge each corner sits on. For a 100x50 sticker, a
     * horizontal flip gives (100,0),(0,0),(100,50),(0,50). Flipped both ways it gives
     * (100,50),(0,50),(100,0),(0,0). The array must hold at least 8 floats.
     */
    public void fillWrapperCorners(float[] fArr) {
        if (!this.flippedHorizontally) {
            if (!this.flippedVertically) {
                fArr[0] = 0.0f;
                fArr[1] = 0.0f;
                fArr[2] = (float) getWidth();
                fArr[3] = 0.0f;
                fArr[4] = 0.0f;
                fArr[5] = (float) getHeight();
                fArr[6] = (float) getWidth();
                fArr[7] = (float) getHeight();
            } else {
                fArr[0] = 0.0f;
                fArr[1] = (float) getHeight();
                fArr[2] = (float) getWidth();
                fArr[3] = (float) getHeight();
                fArr[4] = 0.0f;
                fArr[5] = 0.0f;
                fArr[6] = (float) getWidth();
                fArr[7] = 0.0f;
            }
        } else if (!this.flippedVertically) {
            fArr[0] = (float) getWidth();
            fArr[1] = 0.0f;
            fArr[2] = 0.0f;
            fArr[3] = 0.0f;
            fArr[4] = (float) getWidth();
            fArr[5] = (float) getHeight();
            fArr[6] = 0.0f;
            fArr[7] = (float) getHeight();
        } else {
            fArr[0] = (float) getWidth();
            fArr[1] = (float) getHeight();
            fArr[2] = 0.0f;
            fArr[3] = (float) getHeight();
            fArr[4] = (float) getWidth();
            fArr[5] = 0.0f;
            fArr[6] = 0.0f;
            fArr[7] = 0.0f;
        }
    }

    public void setStickerColorChange(boolean z) {
        this.isStickerColorChange = z;
    }

    public void setLocked(boolean z) {
        this.locked = z;
    }

    /**
     * Copies the values of matrix2 rather than keeping the reference, so later changes to matrix2
     * do not move the sticker.
     */
    public Sticker setMatrix(Matrix matrix2) {
        this.matrix.set(matrix2);
        return this;
    }

    public void mapPoints(float[] fArr, float[] fArr2) {
        this.matrix.mapPoints(fArr, fArr2);
    }

    /**
     * Width 101 gives a center x of 50.5, because the size is converted to float before dividing.
     */
    public void fillCenter(PointF pointF) {
        pointF.set(((float) getWidth()) * 1.0f / 2.0f, ((float) getHeight()) * 1.0f / 2.0f);
    }

    /**
     * Fills pointF with the canvas position of the local center. fArr2 receives the local center
     * and fArr its mapped value, so both need at least 2 floats. For example, a 100x50 sticker
     * translated by (10,20) with no scale gives (60,45).
     */
    public void computeCenter(PointF pointF, float[] fArr, float[] fArr2) {
        fillCenter(pointF);
        fArr2[0] = pointF.x;
        fArr2[1] = pointF.y;
        mapPoints(fArr, fArr2);
        pointF.set(fArr[0], fArr[1]);
    }

    /**
     * Uses value 1 (skew x) and value 0 (scale x). A 90-degree rotation stores 0 and -1 there,
     * atan2 gives -90, and the negation returns 90.
     */
    public float rotationOf(Matrix matrix2) {
        return (float) Math.toDegrees(-Math.atan2((double) matrixValue(matrix2, 1), (double) matrixValue(matrix2, 0)));
    }

    /**
     * Index i is in Android's Matrix order: 0 is scale x, 1 is skew x, 3 is skew y.
     */
    public float matrixValue(Matrix matrix2, int i) {
        matrix2.getValues(this.matrixValues);
        return this.matrixValues[i];
    }

    /**
     * Hit test for a canvas point held in fArr[0], fArr[1]. The mapped corners and the point are
     * both rotated by -getRotation about the origin, which keeps their relative position. The
     * point is then tested against the rectangle RectUtils.fillBounds builds from those rotated
     * corners.
     */
    public boolean containsPoint(float[] fArr) {
        Matrix matrix2 = new Matrix();
        matrix2.setRotate(-getRotation());
        fillWrapperCorners(this.boundPoints);
        mapPoints(this.mappedBounds, this.boundPoints);
        matrix2.mapPoints(this.wrapperCorners, this.mappedBounds);
        matrix2.mapPoints(this.unrotatedPoint, fArr);
        RectUtils.fillBounds(this.trappedRect, this.wrapperCorners);
        RectF rectF = this.trappedRect;
        float[] fArr2 = this.unrotatedPoint;
        return rectF.contains(fArr2[0], fArr2[1]);
    }

    /**
     * Unlike computeCenter, this returns the local center, not mapped through the matrix.
     */
    public PointF getCenter() {
        PointF pointF = new PointF();
        fillCenter(pointF);
        return pointF;
    }

    /**
     * Length of the first column. Scale 2 with a 90-degree rotation stores 0 at index 0 and 2 at
     * index 3, which gives 2.
     */
    public float scaleOf(Matrix matrix2) {
        return (float) Math.sqrt(Math.pow((double) matrixValue(matrix2, 0), 2.0d) + Math.pow((double) matrixValue(matrix2, 3), 2.0d));
    }
}
