/*
 * Static helpers for screen measurements: a guess at keyboard visibility from the window's visible
 * frame, dp-to-pixel conversion, usable window height chosen by API level and orientation, visible
 * width, and posting work to an activity's decor view.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class ViewUtils {
    /**
     * Computed once, when the class loads, from the system density; at density 3.0 it is 72 px.
     */
    public static final int    keyboardThresholdPx = dpToPx(24);

    /** 
     * Returns true if keyboard is visible.
     *
     * @param activityWeakReference weak reference to Activity instance
     * @return true if keyboard is visible, false if it's not
     */
    public static boolean isKeyboardVisible(WeakReference<Activity> activityWeakReference) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Rect r = new Rect();
        View view = null;
        // A cleared reference leaves view null, so the method returns false without touching the
        // window.
        if (activityWeakReference.get() != null) {
            view = activityWeakReference.get().getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(r);
            WindowManager wm = activityWeakReference.get().getWindow().getWindowManager();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        // The gap between display height and the bottom of the visible frame must exceed the
        // threshold: 2400 - 1500 = 900 > 72 means visible.
        return view != null && (displayMetrics.heightPixels - r.bottom > keyboardThresholdPx);
    }

    public static int dpToPx(int dp) {
        // The cast truncates: 5 dp at density 2.625 gives 13.125, returned as 13.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getUsableHeight(Activity activity) {
        // API 23 and up subtract the stable insets; API 21 and 22 use the visible frame only in
        // landscape; older versions use the raw display height.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return getUsableHeightWithInsets(activity);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return getUsableHeightLandscape(activity);
        }
        return getRawDisplayHeight(activity);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static int getUsableHeightWithInsets(Activity activity) {
        // getRootWindowInsets returns null while the decor view is detached, so call this only
        // after attachment. Example: 2400 - 126 - 63 = 2211.
        return activity.getWindow().getDecorView().getHeight() -
                activity.getWindow().getDecorView().getRootWindowInsets().getStableInsetBottom()-
                activity.getWindow().getDecorView().getRootWindowInsets().getStableInsetTop();
    }

    public static int getUsableHeightLandscape(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return getVisibleDisplayFrame(activity).height();
        }
        else{
            return getRawDisplayHeight(activity);
        }
    }

    public static Rect getVisibleDisplayFrame(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame;
    }

    // Returns the display height reported by the window manager
    public static int getRawDisplayHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.y;
    }

    public static int getVisibleWidth(Activity activity) {
        return getVisibleDisplayFrame(activity).width();
    }

    public static void postToDecorView(Activity activity, Runnable runnable) {
        View view = activity.getWindow().getDecorView();
        // View.post queues the runnable, such as a DecorViewTask, on the UI thread's message queue
        // instead of running it now.
        view.post(runnable);
    }
}
