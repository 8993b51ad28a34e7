// Stand-in for Fabric's ActivityLifecycleManager (Fabric is on no registry here), named
// ActivityLifecycleHelper by the copied Fabric code: its callbacks class (every callback does nothing
// unless overridden) and the wrapper type that owns the registered callbacks.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLifecycleHelper {

    public abstract static class ActivityCallbackDelegate {
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }

    public static class ActivityCallbacks {
    }
}
