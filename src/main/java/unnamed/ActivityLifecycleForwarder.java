/*
 * Serves as an application's activity lifecycle callbacks and forwards each of the seven events
 * unchanged, with the same activity and bundle, to the delegate. The callbacks object passed in is
 * stored beside it. No event is filtered, reordered or handled here, so all behavior lives in the
 * delegate.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    /**
     * Must be non-null, since every callback dereferences it directly.
     */
    public final ActivityLifecycleHelper.ActivityCallbackDelegate delegate;
    public final ActivityLifecycleHelper.ActivityCallbacks lifecycleCallbacks;

    public ActivityLifecycleForwarder(ActivityLifecycleHelper.ActivityCallbacks callbacks, ActivityLifecycleHelper.ActivityCallbackDelegate delegate) {
        this.lifecycleCallbacks = callbacks;
        this.delegate = delegate;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.delegate.onActivityCreated(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.delegate.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.delegate.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.delegate.onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        this.delegate.onActivitySaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.delegate.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.delegate.onActivityStopped(activity);
    }
}
