/*
 * Abstract base for a sticker placed on a canvas by a Matrix; subclasses supply the drawable, its
 * size and its drawing. It holds the id, type, color, lock and visibility flags. It derives
 * geometry from the matrix: the rotation angle, the centre on the canvas, and whether a point hits
 * the sticker. The hit test maps the corners through the matrix, undoes the rotation on both the
 * corners and the touch point, then checks the point against a rectangle built from those corners.
 * Shared scratch arrays hold the intermediate results.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

public abstract class StickerData2 {
    /**
     * Scratch arrays reused by getMatrixValue and containsPoint so those calls do not allocate new
     * arrays each time. Their contents hold only until the next such call.
     */
    public final float[] matrixValues = new float[9];
    /**
     * The eight-float arrays hold four corners as x,y pairs. Unflipped, the corners come in the
     * order (0,0), (w,0), (0,h), (w,h).
     */
    public final float[] unrotatedWrapperCorner = new float[8];
    public final float[] unrotatedPoint = new float[2];
    public final float[] boundPoints = new float[8];
    public final float[] mappedBounds = new float[8];
    public final RectF trappedRect = new RectF();
    public Matrix matrix = new Matrix();
    public boolean isFlippedHorizontally;
    public boolean isFlippedVertically;
    public int id = -1;
    public String url = "";
    public boolean isStickerColorChange = false;
    public int color = -9714276;
    public int stickerType = -1;
    public boolean isLock = false;
    public boolean isVisible = true;

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getHeight();

    public abstract int getWidth();

    public int getColor() {
        return this.color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public int getId() {
        return this.id;
    }

    public Matrix getMatrix() {
        return this.matrix;
    }

    public int getStickerType() {
        return this.stickerType;
    }

    public boolean isStickerColorChange() {
        return isStickerColorChange;
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public String toString() {
        return "ObCShapeSticker{matrixValues=" + Arrays.toString(matrixValues) + ", unrotatedWrapperCorner=" + Arrays.toString(unrotatedWrapperCorner) + ", unrotatedPoint=" + Arrays.toString(unrotatedPoint) + ", boundPoints=" + Arrays.toString(boundPoints) + ", mappedBounds=" + Arrays.toString(mappedBounds) + ", trappedRect=" + trappedRect + ", matrix=" + matrix + ", isFlippedHorizontally=" + isFlippedHorizontally + ", isFlippedVertically=" + isFlippedVertically + ", id=" + id + ", url='" + url + '\'' + ", isStickerColorChange=" + isStickerColorChange + ", color=" + color + ", stickerType=" + stickerType + ", isLock=" + isLock + '}';
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Copies the argument's values into this sticker's own matrix, so later changes to the
     * argument do not affect the sticker. Returns this.
     */
    public StickerData2 setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    /**
     * A subclass must implement Cloneable; otherwise the exception is logged and null is returned.
     * The clone gets a new identity matrix, not a copy of the original's, and shares the
     * original's scratch arrays.
     */
    @Override
    public StickerData2 clone() {
        try {
            StickerData2 cloneSticker = (StickerData2) super.clone();
            cloneSticker.matrix = new Matrix();
            return cloneSticker;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The first array receives the mapped points and the second supplies the input points.
     */
    public void mapPoints(float[] src, float[] dst) {
        this.matrix.mapPoints(src, dst);
    }

    /**
     * Writes the four local corners and swaps x between 0 and the width for a horizontal flip, and
     * y between 0 and the height for a vertical flip. For example, a 100x50 sticker flipped only
     * horizontally gives (100,0), (0,0), (100,50), (0,50).
     */
    public void getUnrotatedWrapperCorners(float[] mappedBounds) {
        if (!this.isFlippedHorizontally) {
            if (!this.isFlippedVertically) {
                mappedBounds[0] = 0.0f;
                mappedBounds[1] = 0.0f;
                mappedBounds[2] = (float) getWidth();
                mappedBounds[3] = 0.0f;
                mappedBounds[4] = 0.0f;
                mappedBounds[5] = (float) getHeight();
                mappedBounds[6] = (float) getWidth();
                mappedBounds[7] = (float) getHeight();
                return;
            }
            mappedBounds[0] = 0.0f;
            mappedBounds[1] = (float) getHeight();
            mappedBounds[2] = (float) getWidth();
            mappedBounds[3] = (float) getHeight();
            mappedBounds[4] = 0.0f;
            mappedBounds[5] = 0.0f;
            mappedBounds[6] = (float) getWidth();
            mappedBounds[7] = 0.0f;
        } else if (!this.isFlippedVertically) {
            mappedBounds[0] = (float) getWidth();
            mappedBounds[1] = 0.0f;
            mappedBounds[2] = 0.0f;
            mappedBounds[3] = 0.0f;
            mappedBounds[4] = (float) getWidth();
            mappedBounds[5] = (float) getHeight();
            mappedBounds[6] = 0.0f;
            mappedBounds[7] = (float) getHeight();
        } else {
            mappedBounds[0] = (float) getWidth();
            mappedBounds[1] = (float) getHeight();
            mappedBounds[2] = 0.0f;
            mappedBounds[3] = (float) getHeight();
            mappedBounds[4] = (float) getWidth();
            mappedBounds[5] = 0.0f;
            mappedBounds[6] = 0.0f;
            mappedBounds[7] = 0.0f;
        }
    }

    /**
     * Centre in the sticker's own coordinates, before the matrix is applied; for example, 101x50
     * gives (50.5, 25).
     */
    public void computeCenter(PointF outPoint) {
        outPoint.set((1.0f * ((float) getWidth())) / 2.0f, (((float) getHeight()) * 1.0f) / 2.0f);
    }

    /**
     * mappedCenter supplies the local centre as input, and mappedBounds receives it after mapping.
     * outPoint ends up at the centre on the canvas; a matrix that only translates by (10, 20)
     * moves a 100x50 sticker's centre to (60, 45).
     */
    public void mapCenter(PointF outPoint, float[] mappedBounds, float[] mappedCenter) {
        computeCenter(outPoint);
        mappedCenter[0] = outPoint.x;
        mappedCenter[1] = outPoint.y;
        mapPoints(mappedBounds, mappedCenter);
        outPoint.set(mappedBounds[0], mappedBounds[1]);
    }

    /**
     * Gives the angle in degrees as -atan2(skewX, scaleX). A matrix rotated by 30 degrees has
     * scaleX = cos 30 and skewX = -sin 30, so the result is 30. A positive uniform scale leaves
     * the result unchanged.
     */
    public float calculateRotation(Matrix m2) {
        return (float) Math.toDegrees(-Math.atan2((double) getMatrixValue(m2, Matrix.MSKEW_X), (double) getMatrixValue(m2, Matrix.MSCALE_X)));
    }

    public float getMatrixValue(Matrix matrix2, int valueIndex) {
        matrix2.getValues(this.matrixValues);
        return this.matrixValues[valueIndex];
    }

    /**
     * Undoing the rotation on both the mapped corners and the touch point lets an axis-aligned
     * rectangle test stand in for a test against the rotated sticker. point must hold at least one
     * x,y pair.
     */
    public boolean containsPoint(float[] point) {
        Matrix canvasRotation = new Matrix();
        canvasRotation.setRotate(-getRotation());
        getUnrotatedWrapperCorners(this.boundPoints);
        mapPoints(this.mappedBounds, this.boundPoints);
        canvasRotation.mapPoints(this.unrotatedWrapperCorner, this.mappedBounds);
        canvasRotation.mapPoints(this.unrotatedPoint, point);
        StickerMathUtils.trapToRect(this.trappedRect, this.unrotatedWrapperCorner);
        return this.trappedRect.contains(this.unrotatedPoint[0], this.unrotatedPoint[1]);
    }

    public float getRotation() {
        return calculateRotation(this.matrix);
    }
}
