package unnamed;

import android.content.res.Resources;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * This class provides some tools for working with objects
 * on screen.
 */
public final class ViewGeometryUtils {
	/**
	 * Gets the rectangle of the given view in window coordinates.
	 */
	public static RectF getWindowRect(View view) {
		int[] point = new int[2];
		view.getLocationInWindow(point);
		return new RectF(point[0], point[1], point[0] + view.getMeasuredWidth(), point[1] + view.getMeasuredHeight());
	}

	/**
	 * Gets the rectangle of the given view in screen coordinates.
	 */
	public static RectF getScreenRect(View view) {
		int[] point = new int[2];
		view.getLocationOnScreen(point);
		return new RectF(point[0], point[1], point[0] + view.getMeasuredWidth(), point[1] + view.getMeasuredHeight());
	}

	/**
	 * Scales from density independent pixels to pixels.
	 */
	public static float dpToPx(float dp) {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		float px = dp * metrics.density;
		return px;
	}
}
