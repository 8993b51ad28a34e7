package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * The app's analytics wrapper (settings, editor, my designs): screens viewed and buttons tapped.
 * No analytics service is linked into this build, so each event is written to the log.
 */
public class AnalyticsManager {

    public static final String TAG = "AnalyticsManager";
    public final Context context;

    public AnalyticsManager(Context context) {
        this.context = context;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event: " + name + " " + (params != null ? params.toString() : ""));
    }

    public void trackScreen(String screenName, String screenClass) {
        Log.i(TAG, "screen: " + screenName + (screenClass != null ? " (" + screenClass + ")" : ""));
    }

    public void logScreen(String screenName, String screenClass) {
        trackScreen(screenName, screenClass);
    }
}
