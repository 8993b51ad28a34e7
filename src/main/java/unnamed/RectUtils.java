package unnamed;

import android.graphics.RectF;

public class RectUtils {

    // Sets rect to the bounding box of the x/y pairs in points, each rounded to one decimal place.
    public static void fillBounds(RectF rect, float[] points) {
        rect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float px = Math.round(points[i - 1] * 10.0f) / 10.0f;
            float py = Math.round(points[i] * 10.0f) / 10.0f;
            rect.left = Math.min(px, rect.left);
            rect.top = Math.min(py, rect.top);
            rect.right = Math.max(px, rect.right);
            rect.bottom = Math.max(py, rect.bottom);
        }
        rect.sort();
    }
}
