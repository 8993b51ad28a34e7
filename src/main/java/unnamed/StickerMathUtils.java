package unnamed;

import android.graphics.RectF;

/**
 * Geometry helper of the shape crop stickers.
 */
public class StickerMathUtils {

    /** Sets rect to the smallest rectangle holding the points (x0, y0, x1, y1, ...). */
    public static void trapToRect(RectF rect, float[] points) {
        rect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i - 1] * 10) / 10.0f;
            float y = Math.round(points[i] * 10) / 10.0f;
            rect.left = Math.min(x, rect.left);
            rect.top = Math.min(y, rect.top);
            rect.right = Math.max(x, rect.right);
            rect.bottom = Math.max(y, rect.bottom);
        }
        rect.sort();
    }
}
