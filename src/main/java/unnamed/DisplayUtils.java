/*
 * Holds process-wide display values in static fields and converts dp to pixels. init must run
 * before dpToPx gives values that match the device. init stores the density, fills displayMetrics
 * and screenSize from the default display, and reads the system status-bar height. Both size
 * records are swapped into portrait order, so width never exceeds height after loading.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

    /**
     * A handler on the main looper, created once when the class loads.
     */
    public static final Handler mainHandler;
    public static int statusBarHeight;
    /**
     * Stays 1.0 until init runs, so dpToPx before init returns the dp value rounded up.
     */
    public static float density = 1.0F;
    public static Point screenSize;
    public static DisplayMetrics displayMetrics;

    static {
        screenSize = new Point();
        displayMetrics = new DisplayMetrics();
        mainHandler = new Handler(Looper.getMainLooper());
        statusBarHeight = 0;
    }

    public DisplayUtils() { }

    /**
     * Rounds up, not to nearest: with density 2.625, 10 dp gives 26.25 and returns 27. Zero
     * returns 0 straight away.
     */
    public static int dpToPx(float dp) {
        if (dp == 0.0F) {
            return 0;
        } else {
            int result = (int) Math.ceil(density * dp);
            return result;
        }
    }

    public static void init(Context context) {
        // density is set before the metrics load; dpToPx depends only on this field.
        density = context.getResources().getDisplayMetrics().density;
        loadDisplayMetrics(context);

        statusBarHeight = DisplayUtils.getStatusBarHeight();
    }

    public static void loadDisplayMetrics(Context context) {
        // Any exception while reading the display is printed, and the fields keep their earlier
        // contents.
        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(displayMetrics);
                    display.getSize(screenSize);
                }
            }
        }catch (Exception exception) {
            exception.printStackTrace();
        }

        // A landscape reading is swapped into portrait order: 2400 wide by 1080 high becomes width
        // 1080 and height 2400.
        if (displayMetrics != null && displayMetrics.heightPixels < displayMetrics.widthPixels) {
            int width = displayMetrics.widthPixels;
            displayMetrics.widthPixels = displayMetrics.heightPixels;
            displayMetrics.heightPixels = width;
        }

        if (screenSize != null && screenSize.y < screenSize.x) {
            int x = screenSize.x;
            screenSize.x = screenSize.y;
            screenSize.y = x;
        }

    }

    public static int getStatusBarHeight() {
        // Looks up status_bar_height in the framework's own resources, not the app's.
        return Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
    }

}
