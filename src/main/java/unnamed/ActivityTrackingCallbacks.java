/*
 * Forwards the create, start and resume lifecycle events to the collector's setCurrentActivity, so
 * the collector is told about an activity each time it reaches one of those states.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class ActivityTrackingCallbacks extends ActivityLifecycle.SimpleCallbacks {
    public final ResultCollector tracker;

    public ActivityTrackingCallbacks(ResultCollector tracker) {
        this.tracker = tracker;
    }

    /**
     * Create, start and resume all report the same activity, and every other lifecycle event is
     * left to the base class.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.tracker.setCurrentActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.tracker.setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.tracker.setCurrentActivity(activity);
    }
}
